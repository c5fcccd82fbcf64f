/*
 * One Function3 class that renders four different composable slots, chosen by the constructor that
 * built it. Kind 0 draws the dismiss and confirm buttons of a text-input dialog. Kind 1 draws a
 * minimap with one clickable box per layout pane. Kind 2 draws the dismiss and save buttons of an
 * annotation dialog. Kind 3 draws top-bar icons with an inbox badge, a refresh action and a
 * settings action. The four Object fields are cast to different types in each branch, so a field's
 * meaning depends on kind, and each constructor fills them to match its branch.
 */
package app.ui2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.TextAdapters;
import app.util.ObjectUtils;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import app.core.Annotation;
import app.core.LayoutNode;
import app.core.LayoutPane;
import app.core.UnitRect;
import app.upload.HostManager;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class PickerLambda implements Function3 {
    /**
     * Set only by the constructors: 0, 1 and 2 select their own case, and 3 falls to the default
     * branch.
     */
    public final int kind;
    /**
     * Holds a callback for kinds 0, 2 and 3 and the layout tree for kind 1.
     */
    public final Object first;
    /**
     * Holds a MutableState for kinds 0, 2 and 3 and the pane-id to rectangle map for kind 1.
     */
    public final Object state;
    /**
     * Holds the button text for kind 0, the selected pane id for kind 1, the annotation for kind 2
     * and the coroutine scope for kind 3.
     */
    public final Object model;
    /**
     * Holds a Function1 listener for kinds 0, 1 and 2 and the HostManager for kind 3.
     */
    public final Object handler;

    /**
     * Builds the text-input dialog buttons (kind 0).
     */
    public PickerLambda(Function0 callback, Function1 listener, MutableState stateHolder, String str) {
        this.kind = 0;
        this.first = callback;
        this.handler = listener;
        this.state = stateHolder;
        this.model = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                Function0 callback = (Function0) this.first;
                Function1 listener = (Function1) this.handler;
                MutableState stateHolder = (MutableState) this.state;
                String text = (String) this.model;
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$HmDialog");
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Dismiss simply calls the callback; its label comes from AgentDialogsKt.
                    ButtonKt.TextButton(callback, null, false, null, null, null, null, null, null, AgentDialogsKt.getDismissLabel(), composer, 805306368, 510);
                    // The confirm action is rebuilt only when listener or callback changes, so it
                    // captures the stateHolder in use at that time.
                    boolean argsChanged = composer.changed(listener) | composer.changed(callback);
                    Object confirm = composer.rememberedValue();
                    if (argsChanged || confirm == Composer.Companion.getEmpty()) {
                        confirm = new InputConfirmAction(listener, callback, stateHolder);
                        composer.updateRememberedValue(confirm);
                    }
                    // Tagged "dialog.confirm", with its label showing the captured text.
                    ButtonKt.TextButton((Function0) confirm, TestTagKt.testTag(Modifier.Companion, "dialog.confirm"), false,
                            null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(395966625, true, new ButtonTextContent(text), composer, 0), composer, 805306416, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LayoutNode layoutNode = (LayoutNode) this.first;
                Map map = (Map) this.state;
                String selectedId = (String) this.model;
                Function1 onSelect = (Function1) this.handler;
                BoxWithConstraintsScope constraints = (BoxWithConstraintsScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(constraints, "$this$BoxWithConstraints");
                // When the caller left bits 1 and 2 unset, the flag is filled in here: 4 if the
                // constraints changed, 2 if not.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(constraints) ? 4 : 2;
                }
                // The 0x13 mask covers bit 0, the constraints bits and the 16 bit. Work is skipped
                // only when the masked value is 18, i.e. the constraints are unchanged, bit 16 is
                // set and bit 0 is clear.
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // Every pane opens with key 1488386352 and closes with composer.endReplaceGroup(),
                    // including panes that are skipped.
                    for (LayoutPane layoutPane : (List<LayoutPane>) layoutNode.collectLeaves()) {
                        composer.startReplaceGroup(1488386352);
                        String paneId = layoutPane.paneId;
                        // A pane whose id has no rectangle in the map draws nothing.
                        UnitRect rect = (UnitRect) map.get(paneId);
                        if (rect == null) {
                            composer.endReplaceGroup();
                            continue;
                        }
                        // Rectangle fields are fractions of the box, scaled and shifted by 1. For
                        // example, maxWidth 200 and x 0.5 give a left edge of 101.
                        float left = LayoutAdapters.maxWidth(constraints) * (float) rect.x;
                        float one = 1;
                        Modifier offsetModifier = LayoutAdapters.offset(Modifier.Companion, left + one, LayoutAdapters.maxHeight(constraints) * (float) rect.y + one);
                        // Pane size scaled to the box, never below the minimum
                        float minSize = 4;
                        float width = minSize;
                        float scaledWidth = LayoutAdapters.maxWidth(constraints) * (float) rect.width;
                        float gap = 2;
                        float paneWidth = scaledWidth - gap;
                        // Width is the scaled width minus the gap of 2, but never below 4. For
                        // example, 200 × 0.25 gives 48, while 200 × 0.01 gives 0 and is raised to
                        // 4.
                        if (Float.compare(width, paneWidth) < 0) {
                            width = paneWidth;
                        }
                        float height = minSize;
                        float scaledHeight = LayoutAdapters.maxHeight(constraints) * (float) rect.height - gap;
                        float paneHeight = scaledHeight;
                        // Height follows the same rule: scaled height minus 2, floored at 4.
                        if (Float.compare(height, paneHeight) < 0) {
                            height = paneHeight;
                        }
                        float heightValue = height;
                        // Corners are rounded by the gap value; the selected pane is filled cyan
                        // and every other pane the tertiary colour.
                        Modifier paneModifier = GraphicsAdapters.background(ClipKt.clip(LayoutAdapters.size(offsetModifier,
                                width, heightValue), GraphicsAdapters.roundedCornerShape(gap)), Intrinsics.areEqual(paneId, selectedId) ? ColorPalette.accentCyan : ColorPalette.tertiaryColor, RectangleShapeKt.getRectangleShape());
                        // Each pane remembers its own click action, rebuilt when onSelect or that
                        // pane instance changes.
                        boolean argsChanged = composer.changed(onSelect) | composer.changedInstance(layoutPane);
                        Object click = composer.rememberedValue();
                        if (argsChanged || click == Composer.Companion.getEmpty()) {
                            click = new MinimapSelectAction(onSelect, layoutPane);
                            composer.updateRememberedValue(click);
                        }
                        BoxKt.Box(TestTagKt.testTag(LayoutAdapters.clickable(paneModifier,
                                (Function0) click), "core.minimap." + paneId), composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 callback = (Function0) this.first;
                Function1 listener = (Function1) this.handler;
                Annotation annotation = (Annotation) this.model;
                MutableState textState = (MutableState) this.state;
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$HmDialog");
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    ButtonKt.TextButton(callback, null, false, null, null, null, null, null, null, AgentDialogsKt.getAnnotationDismissLabel(), composer, 805306368, 510);
                    // Save is enabled only while StringsKt.isBlank is false for the current text.
                    boolean canSave = !StringsKt.isBlank((String) textState.getValue());
                    Modifier saveModifier = TestTagKt.testTag(Modifier.Companion, "annotation.save");
                    // Any of the four captured values changing rebuilds the save action, so it
                    // always holds the current listener, annotation, text state and callback.
                    boolean argsChanged = composer.changed(listener) | composer.changedInstance(annotation) | composer.changed(textState) | composer.changed(callback);
                    Object save = composer.rememberedValue();
                    if (argsChanged || save == Composer.Companion.getEmpty()) {
                        AnnotationSaveAction saveAction = new AnnotationSaveAction(listener, annotation, callback, textState);
                        composer.updateRememberedValue(saveAction);
                        save = saveAction;
                    }
                    // The label lambda reads the same text state, so it can follow what is typed.
                    ButtonKt.TextButton((Function0) save, saveModifier, canSave, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(494439843, true, new DialogButtonContent(textState, 0), composer, 0), composer,
                            805306416, 504);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                HostManager hostManager = (HostManager) this.handler;
                CoroutineScope scope = (CoroutineScope) this.model;
                Function0 onSettings = (Function0) this.first;
                MutableState inboxState = (MutableState) this.state;
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$HmTopBar");
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The badge count is read from the inbox list size on each composition of this
                    // slot.
                    int inboxCount = hostManager.getInbox().size();
                    // A top-start box lets the badge be aligned to the top-end corner over the
                    // inbox icon.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier.Companion modifier = Modifier.Companion;
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    LayoutAdapters.set(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    LayoutAdapters.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ObjectUtils.configure(keyHash, composer, keyHash, setKeyHash);
                    }
                    LayoutAdapters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                    Object inboxClick = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // Created only when the slot is empty and never rebuilt afterwards, so it
                    // keeps the first inboxState it saw.
                    if (inboxClick == empty) {
                        inboxClick = new StateSetter(inboxState, 7);
                        composer.updateRememberedValue(inboxClick);
                    }
                    Function0 onInbox = (Function0) inboxClick;
                    Modifier inboxModifier = TestTagKt.testTag(modifier, "picker.inbox");
                    IconButtonKt.IconButton(onInbox, inboxModifier, false, null, null, null, AgentDialogsKt.getInboxIcon(), composer, 1572918, 60);
                    // Badge with the inbox count
                    if (inboxCount > 0) {
                        // The badge appears only for a positive count. Both branches end at the
                        // shared composer.endReplaceGroup().
                        composer.startReplaceGroup(-1329487276);
                        String countText = String.valueOf(inboxCount);
                        long textColor = ColorPalette.primaryColor;
                        int fontSize = 10;
                        Alignment topEnd = Alignment.Companion.getTopEnd();
                        float badgeOffset;
                        // The badge is the count text aligned top-end in the box, given a padding,
                        // clipped to a circle, filled red and padded by 5 and 0 inside.
                        TextAdapters.text(countText,
                                LayoutAdapters.padding(GraphicsAdapters.background(ClipKt.clip(LayoutAdapters.padding(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier,
                                topEnd), 0.0F, badgeOffset = 6, badgeOffset, 0.0F), RoundedCornerShapeKt.getCircleShape()), ColorPalette.accentRed, RectangleShapeKt.getRectangleShape()), 5, 0), textColor, fontSize,
                                composer, 0);
                    } else {
                        composer.startReplaceGroup(-1332000756);
                    }
                    composer.endReplaceGroup();
                    // Closes the box, so the refresh and settings buttons follow the inbox icon in
                    // the surrounding row rather than stacking on it.
                    composer.endNode();
                    // The refresh action is rebuilt when the scope or the HostManager instance
                    // changes.
                    boolean argsChanged = composer.changedInstance(scope) | composer.changedInstance(hostManager);
                    Object refreshClick = composer.rememberedValue();
                    if (argsChanged || refreshClick == empty) {
                        refreshClick = new BoardRefreshAction(scope, hostManager);
                        composer.updateRememberedValue(refreshClick);
                    }
                    Function0 onRefresh = (Function0) refreshClick;
                    Modifier refreshModifier = TestTagKt.testTag(modifier, "picker.refresh");
                    IconButtonKt.IconButton(onRefresh, refreshModifier, false, null, null, null, ScreenComponents.getRefreshIcon(), composer, 1572912, 60);
                    Modifier settingsModifier = TestTagKt.testTag(modifier, "picker.settings");
                    // Settings calls onSettings directly, with no remembered wrapper.
                    IconButtonKt.IconButton(onSettings, settingsModifier, false, null, null, null, ScreenComponents.getSettingsIcon(), composer, 1572912, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the annotation dialog buttons (kind 2).
     */
    public PickerLambda(Function0 callback, Function1 listener, Annotation annotation, MutableState stateHolder) {
        this.kind = 2;
        this.first = callback;
        this.handler = listener;
        this.model = annotation;
        this.state = stateHolder;
    }

    /**
     * Builds the minimap (kind 1); the string is the id of the pane to highlight.
     */
    public PickerLambda(LayoutNode layoutNode, Map map, String str, Function1 listener) {
        this.kind = 1;
        this.first = layoutNode;
        this.state = map;
        this.model = str;
        this.handler = listener;
    }

    /**
     * Builds the top-bar actions (kind 3), which run through the default branch.
     */
    public PickerLambda(HostManager hostManager, CoroutineScope scope, Function0 callback, MutableState stateHolder) {
        this.kind = 3;
        this.handler = hostManager;
        this.model = scope;
        this.first = callback;
        this.state = stateHolder;
    }
}
