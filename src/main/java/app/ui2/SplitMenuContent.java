package app.ui2;

import app.upload.PaneController;
import app.model.PaneMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dropdown entries for one pane, in this order: primary, split right, split down, compose, browse
 * (TUI only), conversation (only when onConversation is set), and close. Every entry's callback
 * captures menuExpanded.
 */
public final class SplitMenuContent implements Function3 {
    public final PaneController controller;
    public final String paneId;
    public final Function0 onConversation;
    public final Function1 onClose;
    public final boolean labelFlag;
    public final g2.a1_2 menuExpanded;

    public SplitMenuContent(PaneController controller, String paneId, Function0 onConversation, Function1 onClose, boolean labelFlag, g2.a1_2 menuExpanded) {
        this.controller = controller;
        this.paneId = paneId;
        this.onConversation = onConversation;
        this.onClose = onClose;
        this.labelFlag = labelFlag;
        this.menuExpanded = menuExpanded;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        i1.s_2 menuScope = (i1.s_2) obj;
        g2.s_2 composer = (g2.s_2) obj2;
        int changed = (Integer) obj3;
        Intrinsics.checkNotNullParameter(menuScope, "$this$DropdownMenu");
        // The entries are drawn only when this check passes. Otherwise composer.V() runs.
        if (composer.S(changed & 1, (changed & 17) != 16)) {
            // The primary label is built from labelFlag with MenuItemLabel index 0.
            o2.c_2 primaryLabel = o2.h_2.d(-1848495778, new MenuItemLabel(0, this.labelFlag), composer);
            final PaneController controller = this.controller;
            boolean controllerChanged = composer.f(controller);
            final String paneId = this.paneId;
            boolean primaryChanged = controllerChanged | composer.f(paneId);
            Object onPrimary = composer.P();
            final g2.a1_2 expanded = this.menuExpanded;
            g2.v0_2 empty = g2.n_2.a;
            if (primaryChanged || onPrimary == empty) {
                // The PaneMenuAction index (0 to 4) selects the entry's action. Each stored
                // callback is rebuilt only when controller or paneId changes, or when nothing is
                // stored yet. menuExpanded is never compared.
                onPrimary = new PaneMenuAction(controller, paneId, expanded, 0);
                composer.l0(onPrimary);
            }
            d2.e_2.b(primaryLabel, (Function0) onPrimary, null, null, null, false, null, null, composer, 6, 508);
            // Every entry except the primary one gets a tag of the form "core.<action>.<paneId>",
            // which keeps the tags distinct for each pane.
            String rightTag = "core.split.right." + paneId;
            s2.o_2 emptyModifier = s2.o_2.a;
            s2.r_2 rightModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, rightTag);
            o2.c_2 splitRightLabel = Widgets.splitRightLabel;
            boolean rightChanged = composer.f(controller) | composer.f(paneId);
            Object onSplitRight = composer.P();
            if (rightChanged || onSplitRight == empty) {
                onSplitRight = new PaneMenuAction(controller, paneId, expanded, 1);
                composer.l0(onSplitRight);
            }
            d2.e_2.b(splitRightLabel, (Function0) onSplitRight, rightModifier, null, null, false, null, null, composer, 6, 504);
            s2.r_2 downModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "core.split.down." + paneId);
            o2.c_2 splitDownLabel = Widgets.splitDownLabel;
            boolean downChanged = composer.f(controller) | composer.f(paneId);
            Object onSplitDown = composer.P();
            if (downChanged || onSplitDown == empty) {
                onSplitDown = new PaneMenuAction(controller, paneId, expanded, 2);
                composer.l0(onSplitDown);
            }
            d2.e_2.b(splitDownLabel, (Function0) onSplitDown, downModifier, null, null, false, null, null, composer, 6, 504);
            s2.r_2 composeModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "core.compose." + paneId);
            o2.c_2 composeLabel = Widgets.composeLabel;
            boolean composeChanged = composer.f(controller) | composer.f(paneId);
            Object onCompose = composer.P();
            if (composeChanged || onCompose == empty) {
                onCompose = new PaneMenuAction(controller, paneId, expanded, 3);
                composer.l0(onCompose);
            }
            d2.e_2.b(composeLabel, (Function0) onCompose, composeModifier, null, null, false, null, null, composer, 6, 504);
            // Browsing is only offered for TUI panes
            if (controller.mode == PaneMode.TUI) {
                // Each branch opens a group with its own key, and the composer.p(false) after the
                // if closes whichever one was opened.
                composer.b0(-874164413);
                s2.r_2 browseModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "core.browse." + paneId);
                o2.c_2 browseLabel = Widgets.browseLabel;
                boolean browseChanged = composer.f(controller) | composer.f(paneId);
                Object onBrowse = composer.P();
                if (browseChanged || onBrowse == empty) {
                    onBrowse = new PaneMenuAction(controller, paneId, expanded, 4);
                    composer.l0(onBrowse);
                }
                d2.e_2.b(browseLabel, (Function0) onBrowse, browseModifier, null, null, false, null, null, composer, 6, 504);
            } else {
                composer.b0(-905644076);
            }
            composer.p(false);
            final Function0 onConversation = this.onConversation;
            // The conversation callback is compared only on onConversation, not on paneId or
            // controller.
            if (onConversation != null) {
                composer.b0(-873718850);
                s2.r_2 conversationModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "core.conversation." + paneId);
                o2.c_2 conversationLabel = Widgets.conversationLabel;
                boolean conversationChanged = composer.f(onConversation);
                Object onOpenConversation = composer.P();
                if (conversationChanged || onOpenConversation == empty) {
                    onOpenConversation = new a2.d2_2(18, onConversation, expanded);
                    composer.l0(onOpenConversation);
                }
                d2.e_2.b(conversationLabel, (Function0) onOpenConversation, conversationModifier, null, null, false, null, null, composer, 6, 504);
                composer.p(false);
            } else {
                // Uses the same key as the empty browse branch, and closes its group immediately.
                composer.b0(-905644076);
                composer.p(false);
            }
            s2.r_2 closeModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "core.close." + paneId);
            o2.c_2 closeLabel = Widgets.closeLabel;
            Function1 onClose = this.onClose;
            // The close callback is compared on onClose and paneId. controller plays no part in
            // it.
            boolean closeChanged = composer.f(onClose) | composer.f(paneId);
            Object onClosePane = composer.P();
            if (closeChanged || onClosePane == empty) {
                onClosePane = new d2.s1_2(onClose, paneId, expanded, 4);
                composer.l0(onClosePane);
            }
            d2.e_2.b(closeLabel, (Function0) onClosePane, closeModifier, null, null, false, null, null, composer, 6, 504);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
