/*
 * Restart block for a composable group that draws TerminalScreens.paneScreen for the captured
 * HostManager and pane name. Every op value makes the same call, with a changed mask computed by
 * RecomposeScopeImplKt.updateChangedFlags(1), so op does not change what is drawn.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.upload.HostManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TerminalPaneAction implements Function2 {
   public final int op;
   public final HostManager session;
   public final String paneName;

		public TerminalPaneAction(HostManager session, String paneName, int flags, int op) {
	      this.op = op;
	      this.session = session;
	      this.paneName = paneName;

	   }

	@Override
	public Object invoke(Object p1, Object p2) {
	      Composer composer = (Composer) p1;
	      ((Integer) p2).intValue();
	      switch(op) {
	      case 0-> {
			   int changed = RecomposeScopeImplKt.updateChangedFlags(1);
			   TerminalScreens.paneScreen(this.session, this.paneName, composer, changed);
			}
	      case 1 ->{
		      int changed = RecomposeScopeImplKt.updateChangedFlags(1);
				TerminalScreens.paneScreen(this.session, this.paneName, composer, changed);
	      }

	      default ->{
	    	  int changed = RecomposeScopeImplKt.updateChangedFlags(1);
		      TerminalScreens.paneScreen(this.session, this.paneName, composer, changed);
	      }

	      }
	      return Unit.INSTANCE;
	   }
	}
