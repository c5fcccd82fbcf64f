/*
 * Supplies two Compose content lambdas through one Function3, picked by kind. Kind 0 fills a sheet
 * with a full-size LazyColumn tagged "core.sidebar", whose item builder is a DispatchLambda over
 * the pane and the action. Any other kind fills a key row with buttons for pane and tab moves,
 * splits, zoom and a new tab, each bound to a TerminalKeyAction on the pane, plus a close button
 * that calls the given action. Callbacks are remembered in the composer and rebuilt only when the
 * pane changes, or for the list also when the action changes.
 */
package app.ui2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.DispatchLambda;
import app.selbevik.herdrmobile.R;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PaneKeyRowContent implements Function3 {
    /**
     * 0 selects the sheet body; any other value selects the key row.
     */
    public final int kind;
    public final PaneController pane;
    public final Function0 action;

    public PaneKeyRowContent(PaneController controller, Function0 action, int kind) {
        this.kind = kind;
        this.pane = controller;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                ColumnScope hmSheetScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                Intrinsics.checkNotNullParameter(hmSheetScope, "$this$HmSheet");
                // Bits 16 and 0 of the changed mask decide whether the body may be skipped. A
                // value of 16 gives 16 & 17 = 16, so shouldExecute is asked with false and the
                // previous output can be kept. A value of 17 or 0 asks it with true.
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier modifier = TestTagKt.testTag(SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                            "core.sidebar");
                    PaneController pane = this.pane;
                    boolean changed = composer.changed(pane);
                    Function0 action = this.action;
                    changed = changed | composer.changed(action);
                    // Remembering the DispatchLambda keeps the LazyColumn from getting a new
                    // content lambda on every recomposition; the check against the empty marker
                    // covers the first composition.
                    Object content = composer.rememberedValue();
                    if (changed || content == Composer.Companion.getEmpty()) {
                        content = new DispatchLambda(22, pane, action);
                        composer.updateRememberedValue(content);
                    }
                    LazyDslKt.LazyColumn(modifier, null, null, false, null, null, null, false, null, (Function1) content, composer, 6, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                RowScope rowScope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$KeyRow");
                // When bits 1 and 2 are both clear, the caller gave no change state for rowScope,
                // so it is worked out here: 4 if the composer reports it changed and 2 if not.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(rowScope) ? 4 : 2;
                }
                // With rowScope unchanged (2), bit 16 set and bit 0 clear, 18 & 19 is 18 and the
                // body may be skipped. A changed scope gives 20 & 19 = 16, so the body runs.
                if (!composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    String prevPaneLabel = StringResources_androidKt.stringResource(R.string.core_key_prev_pane, composer, 0);
                    PaneController pane = this.pane;
                    boolean prevPaneChanged = composer.changed(pane);
                    // Each remembered slot is matched by position, so the buttons must keep this
                    // order; inserting or removing one moves every later callback into another
                    // slot.
                    Object prevPaneAction = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (prevPaneChanged || prevPaneAction == empty) {
                        // TerminalKeyAction codes 20 to 27 bind each button to one pane command;
                        // the code is the only thing that differs between them.
                        prevPaneAction = new TerminalKeyAction(pane, 20);
                        composer.updateRememberedValue(prevPaneAction);
                    }
                    // Only the rowScope bits (mask 14) pass on to each KeyButton, joined with the
                    // fixed 432 that every button here uses.
                    int flags = (intValue & 14) | 432;
                    ScreenUiKt.KeyButton(rowScope, "tab", "core.key.lastpane", prevPaneLabel, false, null, (Function0) prevPaneAction, composer, flags, 24);
                    String nextPaneLabel = StringResources_androidKt.stringResource(R.string.core_key_next_pane, composer, 0);
                    boolean nextPaneChanged = composer.changed(pane);
                    Object nextPaneAction = composer.rememberedValue();
                    if (nextPaneChanged || nextPaneAction == empty) {
                        nextPaneAction = new TerminalKeyAction(pane, 21);
                        composer.updateRememberedValue(nextPaneAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "o", "core.key.o", nextPaneLabel, false, null, (Function0) nextPaneAction, composer, flags, 24);
                    String prevTabLabel = StringResources_androidKt.stringResource(R.string.core_key_prev_tab, composer, 0);
                    boolean prevTabChanged = composer.changed(pane);
                    Object prevTabAction = composer.rememberedValue();
                    if (prevTabChanged || prevTabAction == empty) {
                        prevTabAction = new TerminalKeyAction(pane, 22);
                        composer.updateRememberedValue(prevTabAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "p", "core.key.p", prevTabLabel, false, null, (Function0) prevTabAction, composer, flags, 24);
                    String nextTabLabel = StringResources_androidKt.stringResource(R.string.core_key_next_tab, composer, 0);
                    boolean nextTabChanged = composer.changed(pane);
                    Object nextTabAction = composer.rememberedValue();
                    if (nextTabChanged || nextTabAction == empty) {
                        nextTabAction = new TerminalKeyAction(pane, 23);
                        composer.updateRememberedValue(nextTabAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "n", "core.key.n", nextTabLabel, false, null, (Function0) nextTabAction, composer, flags, 24);
                    String rightSplitLabel = StringResources_androidKt.stringResource(R.string.core_key_right_split, composer, 0);
                    boolean rightSplitChanged = composer.changed(pane);
                    Object rightSplitAction = composer.rememberedValue();
                    if (rightSplitChanged || rightSplitAction == empty) {
                        rightSplitAction = new TerminalKeyAction(pane, 24);
                        composer.updateRememberedValue(rightSplitAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "v", "core.key.v", rightSplitLabel, false, null, (Function0) rightSplitAction, composer, flags, 24);
                    String downSplitLabel = StringResources_androidKt.stringResource(R.string.core_key_down_split, composer, 0);
                    boolean downSplitChanged = composer.changed(pane);
                    Object downSplitAction = composer.rememberedValue();
                    if (downSplitChanged || downSplitAction == empty) {
                        downSplitAction = new TerminalKeyAction(pane, 25);
                        composer.updateRememberedValue(downSplitAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "-", "core.key.minus", downSplitLabel, false, null, (Function0) downSplitAction, composer, flags, 24);
                    // getZoomedPane is read twice, once to pick the restore or zoom label and once
                    // for the boolean argument, so both follow the same pane state within this
                    // pass.
                    String zoomLabel = StringResources_androidKt.stringResource(pane.getZoomedPane() != null ? R.string.core_restore : R.string.core_zoom, composer, 0);
                    boolean zoomed = pane.getZoomedPane() != null;
                    boolean zoomChanged = composer.changed(pane);
                    Object zoomAction = composer.rememberedValue();
                    if (zoomChanged || zoomAction == empty) {
                        zoomAction = new TerminalKeyAction(pane, 26);
                        composer.updateRememberedValue(zoomAction);
                    }
                    // Unlike the other buttons, this one passes a live boolean and uses 16 rather
                    // than 24 as its last argument.
                    ScreenUiKt.KeyButton(rowScope, "z", "core.key.z", zoomLabel, zoomed, null, (Function0) zoomAction, composer, flags, 16);
                    String addTabLabel = StringResources_androidKt.stringResource(R.string.core_key_add_tab, composer, 0);
                    boolean addTabChanged = composer.changed(pane);
                    Object addTabAction = composer.rememberedValue();
                    if (addTabChanged || addTabAction == empty) {
                        addTabAction = new TerminalKeyAction(pane, 27);
                        composer.updateRememberedValue(addTabAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "c", "core.key.c", addTabLabel, false, null, (Function0) addTabAction, composer, flags, 24);
                    // Close uses the action given to the constructor directly, with no remembered
                    // slot, so it is not tied to the pane.
                    ScreenUiKt.KeyButton(rowScope, "x", "core.key.x", StringResources_androidKt.stringResource(R.string.core_key_close, composer, 0), false, null, this.action, composer, flags, 24);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
