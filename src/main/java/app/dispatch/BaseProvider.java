package app.dispatch;

import c0.a_2;
import c0.b_2;
import c0.c_2;
import c0.d_2;
import c0.f_2;

import f0.a0_2;

import f1.u0_2;
import kotlin.LazyKt;

public abstract class BaseProvider {

   static {
      new a_2();
      new c_2();
      new f_2();
      new d_2();
   }

   public BaseProvider() {
      // Registers an action that maps provide()'s result to an int from 0 to 3.
      LazyKt.lazy(new DispatchAction(0, this));
   }

   public boolean accepts(a0_2 request, u0_2 source) {
      return true;
   }

   public abstract b_2 provide();
}
