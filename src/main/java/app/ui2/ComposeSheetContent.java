/*
 * Draws the body of a compose sheet inside a Column, from top to bottom: a target heading,
 * slash-command suggestions, a text field of at least 180 units, the attachment state, a row with
 * image upload, a return switch, a hint and a character count, an optional error line, and a send
 * button. The fields are state holders and callbacks owned by the caller. The callbacks built here
 * write back into those states through the remembered lambdas. Each lambda is rebuilt only when
 * one of its inputs reports a change. Composer calls must keep a fixed order, with each
 * startReusableNode closed by endNode and each replace group closed. Remembered slots are read in
 * sequence, so adding or reordering calls shifts which slot each read returns.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.input.TextFieldValue;

import app.capture.ActionLambda;
import app.compose.LayoutAdapters;
import app.compose.MaterialAdapters;
import app.compose.StateUpdater;
import app.compose.TextAdapters;
import app.upload.HostManager;
import app.upload.UiText;
import app.upload.UploadController;
import app.util.ObjectUtils;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ComposeSheetContent implements Function3 {
    public final String recipientName;
    public final String recipientAlias;
    public final String messageText;
    public final SlashCommandRegistry slashCatalog;
    public final MutableState textValueState;
    public final HostManager viewModel;
    public final FocusRequester focusRequester;
    public final UploadController sessionHandle;
    public final Function1 onSendAction;
    /**
     * Holds the Boolean shown by the return switch. The send action also receives it.
     */
    public final MutableState returnState;
    public final Function0 sendAction;
    public final CoroutineScope coroutineScope;
    public final Context context;
	/**
	 * Holds a Map that is handed to the slash suggestions and to the suggestion handler.
	 */
	public final MutableState errorState;
	public final Function1 onReturnAction;
	/**
	 * Holds a nullable UiText. When it is non-null, it is drawn as an error line below the row.
	 */
	public final MutableState errorFlow;
	/**
	 * Holds a Boolean. While it is true, the send button is disabled.
	 */
	public final MutableState sendingState;

	public ComposeSheetContent(
			String recipientName,
			String recipientAlias,
			String messageText,
			SlashCommandRegistry slashCatalog,
			MutableState textValueState,
			HostManager viewModel,
			FocusRequester focusRequester,
			UploadController sessionHandle,
			Function1 onSendAction,
			MutableState returnState,
			Function0 sendAction,
			CoroutineScope coroutineScope,
			Context context,
			MutableState errorState,
			Function1 onReturnAction,
			MutableState errorFlow,
			MutableState sendingState) {
		this.recipientName = recipientName;
		this.recipientAlias = recipientAlias;
		this.messageText = messageText;
		this.slashCatalog = slashCatalog;
		this.textValueState = textValueState;
		this.viewModel = viewModel;
		this.focusRequester = focusRequester;
		this.sessionHandle = sessionHandle;
		this.onSendAction = onSendAction;
		this.returnState = returnState;
		this.sendAction = sendAction;
		this.coroutineScope = coroutineScope;
		this.context = context;
		this.errorState = errorState;
		this.onReturnAction = onReturnAction;
		this.errorFlow = errorFlow;
		this.sendingState = sendingState;
	}

	@Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope HmSheet = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        Intrinsics.checkNotNullParameter(HmSheet, "$this$HmSheet");
        // The content runs unless the flags have bit 16 set and bit 1 clear and the composer
        // agrees to skip. For example, 16 & 17 = 16 gives false and allows skipping, while 17 or 0
        // give true and force execution.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            // This full-width modifier is reused for the text field height and for the send
            // button.
            Modifier fillElement = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Modifier paddedModifier = LayoutAdapters.padding(fillElement, 16);
            // The column spaces its children 10 units apart and centers them horizontally.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(LayoutAdapters.spacedBy(10), Alignment.Companion.getCenterHorizontally(), composer, 6);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositeKeyHash = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 companion = ComposeUiNode.Companion.getConstructor();
            // The layout node is created on the first composition and reused on later passes. Its
            // measure policy, locals, key hash and modifier are then written to it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(companion);
            } else {
                composer.useNode();
            }
            LayoutAdapters.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            LayoutAdapters.set(composer, currentCompositeKeyHash, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written only when inserting or when the remembered hash
            // differs, which avoids redundant node updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode))) {
            	ObjectUtils.configure(hashCode, composer, hashCode, setCompositeKeyHash);
            }
            LayoutAdapters.set(composer, materialize, ComposeUiNode.Companion.getSetModifier());
            String name = this.recipientName;
            String stringResource;
            String alias = this.recipientAlias;
            // With neither a name nor an alias, the no-agent text is shown. Otherwise the alias is
            // preferred, then the name, then "". For example, name "build" with a null alias shows
            // "build". The distinct group keys keep each branch's slots separate.
            if (name == null && alias == null) {
                composer.startReplaceGroup(-1490071458);
                stringResource = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.compose_no_agent, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1490074435);
                if (alias == null) {
					alias = name != null ? name : "";
                }
                stringResource = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.compose_target, new Object[]{alias}, composer, 0);
                composer.endReplaceGroup();
            }
            TextAdapters.text(stringResource, null, ColorPalette.accentYellow, 13, composer, 0);
            MutableState errorState = this.errorState;
            Map value = (Map) errorState.getValue();
            MutableState messageTextState = this.textValueState;
            // The non-short-circuit | makes every changed call run. Each call records its value in
            // a slot, so skipping one would put later slots out of step.
            boolean changed = composer.changed(messageTextState) | composer.changed(this.slashCatalog);
            HostManager viewModel = this.viewModel;
            boolean changedInstance = changed | composer.changedInstance(viewModel);
			Object rememberedValue = composer.rememberedValue();
			FocusRequester focusRequester = this.focusRequester;
            Object empty = Composer.Companion.getEmpty();
            // The empty marker means nothing has been remembered yet at this slot. In that case
            // the handler is built even if no input changed.
            if (changedInstance || rememberedValue == empty) {
                ActionLambda actionLambda = new ActionLambda(this.slashCatalog, messageTextState, viewModel, errorState, focusRequester, 6);
                composer.updateRememberedValue(actionLambda);
                rememberedValue = actionLambda;
            }
            Function1 onSelected = (Function1) rememberedValue;
            String message = this.messageText;
            SlashCommandRegistry catalog = this.slashCatalog;
            // Suggestions are based on messageText, a plain string captured at construction, not
            // on the live textValueState.
            SlashSuggestions.slashSuggestions(message, catalog, value, onSelected, composer, 0);
            TextFieldValue textValue = (TextFieldValue) messageTextState.getValue();
            // The text field is at least 180 units tall and carries the focus requester, so the
            // suggestion handler can move focus back to it.
            Modifier textModifier = TestTagKt.testTag(FocusRequesterModifierKt.focusRequester(LayoutAdapters.heightIn(fillElement, 180), focusRequester), "compose.text");
            KeyboardOptions imeOptions = TextAdapters.keyboardOptions(false);
            long accentGreen = ColorPalette.accentGreen;
            long accentBlue = ColorPalette.accentBlue;
            long accentRed = ColorPalette.accentRed;
            TextFieldColors colors = TextAdapters.textFieldColors(accentRed, accentRed, accentGreen, accentGreen, composer, 0);
            boolean changed2 = composer.changed(messageTextState);
            Object rememberedValue2 = composer.rememberedValue();
            // The change handler is remembered per messageTextState instance. A new state object
            // gets a new handler.
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new StateUpdater(messageTextState, 17);
                composer.updateRememberedValue(rememberedValue2);
            }
            TextAdapters.textField(textValue, (Function1) rememberedValue2, textModifier, AgentDialogsKt.getEmptyContent(), imeOptions, colors, composer, 0);
            UploadController sessionHandle = this.sessionHandle;
            AgentDialogsKt.AttachmentState(sessionHandle, composer, 6);
            Alignment.Vertical top = Alignment.Companion.getTop();
            // The row lays out from the start with top alignment. It reuses the node constructor
            // obtained for the column.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), top, composer, 48);
            int hashCode2 = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositeKeyHash2 = composer.getCurrentCompositionLocalMap();
            Modifier emptyModifier = Modifier.Companion;
            Modifier materialize2 = ComposedModifierKt.materializeModifier(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(companion);
            } else {
                composer.useNode();
            }
			LayoutAdapters.set(composer, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
			LayoutAdapters.set(composer, currentCompositeKeyHash2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode2))) {
            	ObjectUtils.configure(hashCode2, composer, hashCode2, setCompositeKeyHash);
            }
            LayoutAdapters.set(composer, materialize2, ComposeUiNode.Companion.getSetModifier());
            CoroutineScope coroutineScope = this.coroutineScope;
            // The upload control receives the same viewModel, session handle and scope that the
            // send action uses.
            AgentDialogsKt.UploadImage(viewModel, sessionHandle, coroutineScope, this.onReturnAction, composer, 48);
            MutableState returnState = this.returnState;
            boolean booleanValue = ((Boolean) returnState.getValue()).booleanValue();
            boolean changed3 = composer.changed(returnState);
			Object rememberedValue3 = composer.rememberedValue();
            // The toggle handler is rebuilt only when returnState itself changes, not when its
            // Boolean value flips.
            if (changed3 || rememberedValue3 == empty) {
                StateUpdater toggleAction = new StateUpdater(returnState, 18);
				composer.updateRememberedValue(toggleAction);
                rememberedValue3 = toggleAction;
            }
            Function1 agentReadyListener = (Function1) rememberedValue3;
            Modifier modifier = TestTagKt.testTag(emptyModifier, "compose.return");
            SwitchKt.Switch(booleanValue, agentReadyListener, modifier, null, true, MaterialAdapters.switchColors(accentGreen, ColorPalette.surfaceColor, composer, 0), null, composer, 0, 72);
            String stringResource2 = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.compose_press_return, composer, 0);
            // This is the positive-weight check for a layout weight. A weight of 1.0 always passes
            // it.
            if (!(1.0f > 0.0f)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill lets the hint take all the width left between the switch and the
            // character count.
            TextAdapters.text(stringResource2, new LayoutWeightElement(1.0f, true), accentRed, 0, composer, 0);
            // The count is messageText.length(). For example, "hello" gives 5.
            TextAdapters.text(StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.characters, new Object[]{Integer.valueOf(message.length())}, composer, 0), null, ColorPalette.accentYellow, 12, composer, 0);
            // This closes the row node. The column node stays open until the send button has been
            // added.
            composer.endNode();
            MutableState errorTracker = this.errorFlow;
            UiText errorMessage = (UiText) errorTracker.getValue();
            // Both branches open a replace group with distinct keys, so the slot layout stays
            // stable whether or not an error is shown.
            if (errorMessage == null) {
                composer.startReplaceGroup(1054367426);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1054367427);
                String text = errorMessage.resolve(this.context);
				long accentPurple = ColorPalette.accentPurple;
				int fontSize = 13;
				TextAdapters.text(text, TestTagKt.testTag(emptyModifier, "compose.error"), accentPurple, fontSize, composer, 0);
                composer.endReplaceGroup();
            }
            String stringResource3 = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.send, composer, 0);
            int length = message.length();
            MutableState sendButtonState = this.sendingState;
            // Sending is allowed only with non-empty text, no send in progress, and an idle
            // session. For example, "hi" with sending false and a non-busy session enables the
            // button, while "" disables it.
            boolean sendEnabled = length > 0 && !((Boolean) sendButtonState.getValue()).booleanValue() && !sessionHandle.isBusy();
			Modifier sendModifier = TestTagKt.testTag(fillElement, "compose.send");
			// The send action is rebuilt when any captured input changes. It receives name, not
			// alias, as its target.
			boolean changed4 = composer.changed(message) | composer.changed(name);
			Function1 onSendAction = this.onSendAction;
			boolean changed5 = changed4 | composer.changed(onSendAction) | composer.changed(returnState) | composer.changed(messageTextState);
			Function0 sendAction = this.sendAction;
			boolean changed6 = changed5 | composer.changed(sendAction) | composer.changedInstance(coroutineScope) | composer.changedInstance(viewModel);
			Context context = this.context;
			boolean changedInstance2 = changed6 | composer.changedInstance(context);
			Object rememberedValue4 = composer.rememberedValue();
			if (changedInstance2 || rememberedValue4 == empty) {
				SendTextAction sendTextAction = new SendTextAction(message, name, onSendAction, sendAction, coroutineScope, errorTracker, returnState, messageTextState, sendButtonState, viewModel, context);
				composer.updateRememberedValue(sendTextAction);
				rememberedValue4 = sendTextAction;
			}
			AgentDialogsKt.sendButton(stringResource3, (Function0) rememberedValue4, sendModifier, sendEnabled, composer, 384, 0);
			composer.endNode();
        } else {
            // When skipping, the composer keeps the output of the previous composition for this
            // whole group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
