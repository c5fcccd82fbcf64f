package app.util;

import animation.q_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import z2.o_2;

public final class RectFromLongConverter extends Lambda implements Function1 {
   public static final RectFromLongConverter INSTANCE = new RectFromLongConverter(1);

   @Override
   public final Object invoke(Object value) {
      // The value is converted with a3.e_2.x first. The four edges are then unpacked from the
      // result and passed to q_2 in left, top, right, bottom order.
      long converted = o_2.a(((o_2)value).a, a3.e_2.x);
      float top = o_2.h(converted);
      float right = o_2.g(converted);
      float bottom = o_2.e(converted);
      float left = o_2.d(converted);
      return new q_2(left, top, right, bottom);
   }

   public RectFromLongConverter(int arity) {
      super(arity);
   }
}
