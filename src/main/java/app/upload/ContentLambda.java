/*
 * Supplies Compose content as a two-argument function of a Composer and an int flags value,
 * choosing its body by the index it was built with. Index 0 wraps a fresh index-1 instance in a
 * remembered composable lambda and hands it to the terminal theme, so the theme hosts the screen
 * content. Index 2 draws the new-agent section. Every body reads the same HostManager given at
 * construction.
 */
package app.upload;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.selbevik.herdrmobile.MainActivity;

import app.ui2.AgentDialogsKt;
import app.ui2.TerminalScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Each index selects one composable body; every branch returns the same Unit.INSTANCE.
 */
public final class ContentLambda implements Function2 {
    /**
     * Fixed at construction; selects the switch branch in invoke.
     */
    public final int index;
    public final HostManager manager;

    public ContentLambda(final HostManager manager, final int index) {
        this.index = index;
        this.manager = manager;
    }
    
    /**
     * p0 must be a Composer and p1 a boxed Integer of change flags; a null p1 fails on unboxing.
     */
    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final Unit instance = Unit.INSTANCE;
        final HostManager hostManager = this.manager;
        switch (this.index) {
            case 0: {
                final Composer composer = (Composer)p0;
                final int intValue = (int)p1;
                final int stability = MainActivity.$stable;
                // When the low two flag bits equal 2 the inputs are unchanged and the composer may
                // skip; e.g. flags 2 can go to skipToGroupEnd, while flags 0 or 3 always render.
                if (composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
                    // rememberComposableLambda keeps one wrapper per call site across
                    // recompositions, so the nested index-1 content is not rebuilt on each pass.
                    TerminalScreens.terminalTheme((Function2) ComposableLambdaKt.rememberComposableLambda(289403564, true, new ContentLambda(hostManager, 1), composer, 54), composer, 6);
                }
                else {
                    // Skipping must still close the group so the composer stays aligned with the
                    // previous composition.
                    composer.skipToGroupEnd();
                }
                return instance;
            }
            case 2: {
                final Composer composer2 = (Composer)p0;
                ((Integer)p1).intValue();
                AgentDialogsKt.NewAgentSection(hostManager, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return instance;
            }
            case 1: {
                final Composer composer3 = (Composer) p0;
                final int intValue2 = (int)p1;
                final int stability = MainActivity.$stable;
                if (composer3.shouldExecute((intValue2 & 0x3) != 0x2, intValue2 & 0x1)) {
                    AgentDialogsKt.screenContent(hostManager, composer3, 0);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return instance;
            }
            // Indexes other than 0, 1 and 2 land here; unlike index 1, this runs without the S
            // check and passes updateChangedFlags(1).
            default: {
                final Composer composer4 = (Composer)p0;
                ((Integer)p1).intValue();
                AgentDialogsKt.screenContent(hostManager, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                return instance;
            }
        }
    }

    // The middle argument is not used; only the last one selects the content.
    public ContentLambda(final HostManager manager, final int ignored, final int index) {
        this.index = index;
        this.manager = manager;
    }
}
