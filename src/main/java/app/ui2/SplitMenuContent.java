/*
 * Composable content of a pane's dropdown menu, called with a ColumnScope receiver. Items appear
 * in a fixed order: the primary toggle entry, split right, split down, compose, browse (TUI mode
 * only), conversation (only when onConversation is non-null) and close. Each item's click handler
 * is a remembered object holding the controller or a callback, paneId and the shared menuExpanded
 * state. Handlers therefore stay the same across recompositions until their compared inputs
 * change. Test tags join an action prefix with paneId, so each pane's entries can be found
 * separately.
 */
package app.ui2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SkikoMenu_skikoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import app.core.AppMode;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SplitMenuContent implements Function3 {
    public final PaneController controller;
    public final String paneId;
    public final Function0 onConversation;
    public final Function1 onClose;
    public final boolean labelFlag;
    public final MutableState menuExpanded;

    public SplitMenuContent(PaneController controller, String paneId, Function0 onConversation, Function1 onClose, boolean labelFlag, MutableState menuExpanded) {
        this.controller = controller;
        this.paneId = paneId;
        this.onConversation = onConversation;
        this.onClose = onClose;
        this.labelFlag = labelFlag;
        this.menuExpanded = menuExpanded;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope menuScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // Throws if the dropdown receiver is null.
        Intrinsics.checkNotNullParameter(menuScope, "$this$DropdownMenu");
        // The entries are drawn only when this check passes. Otherwise composer.skipToGroupEnd() runs.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // The primary label is built from labelFlag with ToggleButtonContent index 0.
            Function2 primaryLabel = ComposableLambdaKt.rememberComposableLambda(-1848495778, true, new ToggleButtonContent(0, this.labelFlag), composer, 54);
            final PaneController controller = this.controller;
            // changed compares by equality. A new controller or a different paneId rebuilds this
            // handler on the next run.
            boolean controllerChanged = composer.changed(controller);
            final String paneId = this.paneId;
            boolean primaryChanged = controllerChanged | composer.changed(paneId);
            // Each rememberedValue/updateRememberedValue pair uses the next slot in order.
            // Handlers outside replace groups must stay in this order on every composition, or
            // slots would be read as the wrong handler.
            Object onPrimary = composer.rememberedValue();
            final MutableState expanded = this.menuExpanded;
            Object empty = Composer.Companion.getEmpty();
            if (primaryChanged || onPrimary == empty) {
                // The ActionCallbacks index (0 to 4) selects the entry's action. Each stored
                // callback is rebuilt only when controller or paneId changes, or when nothing is
                // stored yet. menuExpanded is never compared.
                onPrimary = new ActionCallbacks(controller, paneId, expanded, 0);
                composer.updateRememberedValue(onPrimary);
            }
            // The modifier is passed as null, so the primary entry gets no test tag, unlike the
            // entries below.
            SkikoMenu_skikoKt.DropdownMenuItem(primaryLabel, (Function0) onPrimary, null, null, null, false, null, null, null, composer, 6, 508);
            // For example, paneId "p1" gives the tag "core.split.right.p1".
            String rightTag = "core.split.right." + paneId;
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier rightModifier = TestTagKt.testTag(emptyModifier, rightTag);
            Function2 splitRightLabel = ScreenUiKt.getSplitRightLabel();
            // Same rule as the primary entry: only controller and paneId are compared.
            boolean rightChanged = composer.changed(controller) | composer.changed(paneId);
            Object onSplitRight = composer.rememberedValue();
            if (rightChanged || onSplitRight == empty) {
                onSplitRight = new ActionCallbacks(controller, paneId, expanded, 1);
                composer.updateRememberedValue(onSplitRight);
            }
            SkikoMenu_skikoKt.DropdownMenuItem(splitRightLabel, (Function0) onSplitRight, rightModifier, null, null, false, null, null, null, composer, 6, 504);
            Modifier downModifier = TestTagKt.testTag(emptyModifier, "core.split.down." + paneId);
            Function2 splitDownLabel = ScreenUiKt.getSplitDownLabel();
            // Compares the same two inputs as the split-right entry. It has its own slot, so it
            // keeps its own handler object.
            boolean downChanged = composer.changed(controller) | composer.changed(paneId);
            Object onSplitDown = composer.rememberedValue();
            if (downChanged || onSplitDown == empty) {
                onSplitDown = new ActionCallbacks(controller, paneId, expanded, 2);
                composer.updateRememberedValue(onSplitDown);
            }
            SkikoMenu_skikoKt.DropdownMenuItem(splitDownLabel, (Function0) onSplitDown, downModifier, null, null, false, null, null, null, composer, 6, 504);
            Modifier composeModifier = TestTagKt.testTag(emptyModifier, "core.compose." + paneId);
            Function2 composeLabel = ScreenUiKt.getComposeLabel();
            boolean composeChanged = composer.changed(controller) | composer.changed(paneId);
            Object onCompose = composer.rememberedValue();
            if (composeChanged || onCompose == empty) {
                onCompose = new ActionCallbacks(controller, paneId, expanded, 3);
                composer.updateRememberedValue(onCompose);
            }
            // The compose entry is tagged "core.compose." plus paneId.
            SkikoMenu_skikoKt.DropdownMenuItem(composeLabel, (Function0) onCompose, composeModifier, null, null, false, null, null, null, composer, 6, 504);
            // Browsing is only offered for TUI panes
            if (controller.mode == AppMode.TUI) {
                // Each branch opens a group with its own key, and the composer.endReplaceGroup() after the
                // if closes whichever one was opened.
                composer.startReplaceGroup(-874164413);
                Modifier browseModifier = TestTagKt.testTag(emptyModifier, "core.browse." + paneId);
                Function2 browseLabel = ScreenUiKt.getBrowseLabel();
                // The browse handler's slot exists only inside this group, so it is remembered
                // only while the controller's mode is TUI.
                boolean browseChanged = composer.changed(controller) | composer.changed(paneId);
                Object onBrowse = composer.rememberedValue();
                if (browseChanged || onBrowse == empty) {
                    onBrowse = new ActionCallbacks(controller, paneId, expanded, 4);
                    composer.updateRememberedValue(onBrowse);
                }
                SkikoMenu_skikoKt.DropdownMenuItem(browseLabel, (Function0) onBrowse, browseModifier, null, null, false, null, null, null, composer, 6, 504);
            } else {
                // The same key -905644076 is used for both empty groups, the non-TUI one here and
                // the one for a missing conversation callback.
                composer.startReplaceGroup(-905644076);
            }
            composer.endReplaceGroup();
            final Function0 onConversation = this.onConversation;
            // The conversation entry is shown only when a callback was supplied. Otherwise an
            // empty group keeps the group structure balanced.
            if (onConversation != null) {
                composer.startReplaceGroup(-873718850);
                Modifier conversationModifier = TestTagKt.testTag(emptyModifier, "core.conversation." + paneId);
                Function2 conversationLabel = ScreenUiKt.getConversationLabel();
                // Only onConversation is compared. paneId is used only in the test tag, not in the
                // handler.
                boolean conversationChanged = composer.changed(onConversation);
                Object onOpenConversation = composer.rememberedValue();
                if (conversationChanged || onOpenConversation == empty) {
                    onOpenConversation = new ConversationMenuAction(onConversation, expanded);
                    composer.updateRememberedValue(onOpenConversation);
                }
                SkikoMenu_skikoKt.DropdownMenuItem(conversationLabel, (Function0) onOpenConversation, conversationModifier, null, null, false, null, null, null, composer, 6, 504);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-905644076);
                composer.endReplaceGroup();
            }
            Modifier closeModifier = TestTagKt.testTag(emptyModifier, "core.close." + paneId);
            Function2 closeLabel = ScreenUiKt.getCloseLabel();
            Function1 onClose = this.onClose;
            // The close handler is rebuilt when onClose or paneId changes, and it receives paneId
            // and the expanded state.
            boolean closeChanged = composer.changed(onClose) | composer.changed(paneId);
            Object onClosePane = composer.rememberedValue();
            if (closeChanged || onClosePane == empty) {
                onClosePane = new ClosePaneMenuAction(onClose, paneId, expanded);
                composer.updateRememberedValue(onClosePane);
            }
            SkikoMenu_skikoKt.DropdownMenuItem(closeLabel, (Function0) onClosePane, closeModifier, null, null, false, null, null, null, composer, 6, 504);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
