/*
 * Holds two composable lambda bodies, chosen by kind and shared as static instances. Kind 0 emits
 * nothing and only skips to the end of its group when the composer says not to execute. Any other
 * kind opens a group, builds a ViewerState from the terminal settings of the current
 * SettingsProvider, closes the group and returns the new state.
 */
package app.sync;

import app.ui2.CacheHolder;
import app.ui2.SettingsProvider;
import app.ui2.TerminalSettings;
import app.ui2.ViewerState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import runtime.Composer;

import java.util.WeakHashMap;

public final class ScreenLambda implements Function2 {
    public static final ScreenLambda keyboardLambda;
    public static final ScreenLambda viewerLambda;
    /**
     * 0 selects the keyboard branch in invoke, and every other value falls to the viewer branch.
     */
    public final int kind;

    static {
        ScreenLambda keyboard = new ScreenLambda(0);
        keyboardLambda = keyboard;
        ScreenLambda viewer = new ScreenLambda(1);
        viewerLambda = viewer;
    }

    public ScreenLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object x0, Object x1) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) x0;
                int intValue = ((Number) x1).intValue();
                // The low bits of the second argument are passed as change flags. When
                // shouldExecute returns false, the rest of the group is skipped.
                if (!composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default :
                Composer composer2 = (Composer) x0;
                ((Number) x1).intValue();
                // This group is closed with endReplaceGroup before returning, so start and end
                // stay balanced on the composer.
                composer2.startGroup(-511854661);
                float size = Dimens.SIZE;
                WeakHashMap cache = CacheHolder.cache;
                TerminalSettings terminalSettings = SettingsProvider.current(composer2).terminalSettings;
                ViewerState it = new ViewerState(terminalSettings);
                composer2.endReplaceGroup(false);
                return it;
        }
    }
}
