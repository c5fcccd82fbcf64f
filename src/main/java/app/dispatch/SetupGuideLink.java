package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 12 of {@link DispatchAction} on its own (that class also holds cases of the Compose runtime
 * and of kotlinx.coroutines): opens the external setup guide with the context's activity.
 */
public final class SetupGuideLink implements Function0 {
   public final Object payload;

   public SetupGuideLink(Object payload) {
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
            ((Context)this.payload).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://site.example/")));
            return Unit.INSTANCE;
   }
}
