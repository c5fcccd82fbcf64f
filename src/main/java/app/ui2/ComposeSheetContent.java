package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import app.capture.ActionLambda;
import app.compose.ActionLambda2;
import app.upload.HostManager;
import app.upload.SendError;
import app.upload.UploadController;
import app.util.ObjectUtils;

import checks.ArgumentCheck;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import helpers.ResultHelper;
import kotlin.jvm.internal.Intrinsics;
import layout.Arrangement;
import layout.ColumnLayout;
import layout.ColumnPolicy;
import layout.Modifiers;
import layout.RowKt;
import layout.RowPolicy;
import layout.SheetScope;
import material.TextComposable;
import material.TextField;
import material.TextFieldColors;
import material.TextFieldDefaults;
import material.ToggleDefaults;
import material.Toggles;
import modifiers.Alignments;
import modifiers.EmptyModifier;
import modifiers.Modifier2;
import modifiers.ModifierFactory;
import modifiers.VerticalAlignment;
import node.ConstructAction;
import node.LayoutNodeFactory;
import node.SetBlock;
import node.UiNode;
import resources.JsonFields;
import runtime.Composer;
import runtime.ComposerUtil;
import runtime.Composers;
import runtime.EmptyMarker;
import runtime.LocalMap;
import runtime.MutableValue;
import runtime.StateHolder;
import text.StatusMessage;
import textinput.ImeOptions;

import java.util.Map;

/**
 * Content of the compose sheet. It is a padded column holding the target label, slash suggestions,
 * the text field, a row with upload, the return toggle and counters, an optional error line and
 * the send button. Every input it reads is captured in the constructor.
 */
public final class ComposeSheetContent implements Function3 {
    public final String recipientName;
    public final String recipientAlias;
    public final String messageText;
    public final SlashCatalog slashCatalog;
    public final MutableValue textValueState;
    public final HostManager viewModel;
    public final FocusRequester focusRequester;
    public final UploadController sessionHandle;
    public final Function1 onSendAction;
    public final MutableValue returnState;
    public final Function0 sendAction;
    public final CoroutineScope coroutineScope;
    public final Context context;
	public final MutableValue errorState;
	public final Function1 onReturnAction;
	public final MutableValue errorFlow;
	public final MutableValue sendingState;

	public ComposeSheetContent(
			String recipientName,
			String recipientAlias,
			String messageText,
			SlashCatalog slashCatalog,
			MutableValue textValueState,
			HostManager viewModel,
			FocusRequester focusRequester,
			UploadController sessionHandle,
			Function1 onSendAction,
			MutableValue returnState,
			Function0 sendAction,
			CoroutineScope coroutineScope,
			Context context,
			MutableValue errorState,
			Function1 onReturnAction,
			MutableValue errorFlow,
			MutableValue sendingState) {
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
        SheetScope HmSheet = (SheetScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        Intrinsics.checkNotNullParameter(HmSheet, "$this$HmSheet");
        // The body runs unless shouldExecute says it may be skipped. The second argument is false
        // only when bits 0 and 4 of the flags are exactly 16 (16 gives false, 17 gives true). When
        // skipped, the else branch jumps to the group end.
        if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
            Modifier2 paddedModifier = Modifiers.decorate(androidx.compose.foundation.layout.b_2.g(fillElement, 16));
            ColumnPolicy measurePolicy = ColumnLayout.columnPolicy(Arrangement.spacedBy(10), Alignments.CenterHorizontal, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKey);
            LocalMap currentCompositeKeyHash = composer.localMap();
            Modifier2 materialize = ModifierFactory.materialize(composer, paddedModifier);
            UiNode.Companion.getClass();
            ConstructAction companion = LayoutNodeFactory.constructor;
            // Opens the column node group, which is closed by endGroup(true) at the end of the
            // body. A node is created only while inserting; on recomposition the existing node is
            // reused.
            composer.startReplaceableGroup();
            if (composer.inserting) {
                composer.createNode(companion);
            } else {
                composer.useNode();
            }
            SetBlock setMeasurePolicy = LayoutNodeFactory.setMeasurePolicy;
            ComposerUtil.setNode(composer, measurePolicy, setMeasurePolicy);
            SetBlock setResolvedStyles = LayoutNodeFactory.setLocalMap;
            ComposerUtil.setNode(composer, currentCompositeKeyHash, setResolvedStyles);
            SetBlock setCompositeKeyHash = LayoutNodeFactory.setCompositeKey;
            // The composite key hash is written only on insertion or when the remembered value
            // differs, so an unchanged recomposition skips the write.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode))) {
            	ObjectUtils.configure(hashCode, composer, hashCode, setCompositeKeyHash);
            }
            SetBlock setModifier = LayoutNodeFactory.setModifier;
            ComposerUtil.setNode(composer, materialize, setModifier);
            String name = this.recipientName;
            String stringResource;
            String alias = this.recipientAlias;
            // With no name and no alias the label is the no-agent text. Otherwise the alias is
            // used, falling back to the name and then to "". For example, name "a" with alias null
            // formats the target text with "a".
            if (name == null && alias == null) {
                // Each branch has its own group key, so switching between branches replaces the
                // group instead of reusing mismatched slots.
                composer.startReplaceGroup(-1490071458);
                stringResource = JsonFields.stringResource(app.selbevik.herdrmobile.R.string.compose_no_agent, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1490074435);
                if (alias == null) {
					alias = name != null ? name : "";
                }
                stringResource = JsonFields.stringResource(app.selbevik.herdrmobile.R.string.compose_target, new Object[]{alias}, composer);
                composer.endGroup(false);
            }
            TextComposable.Text(stringResource, null, ColorPalette.accentYellow, ResultHelper.fontSize(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            StateHolder errorState = this.errorState;
            Map value = (Map) errorState.getValue();
            MutableValue messageTextState = this.textValueState;
            // The suggestion callback is rebuilt only when the text state, the catalog or the view
            // model changes, or on first composition when the slot holds the EMPTY marker.
            boolean changed = composer.changed(messageTextState) | composer.changed(this.slashCatalog);
            HostManager viewModel = this.viewModel;
            boolean changedInstance = changed | composer.changedInstance(viewModel);
			Object rememberedValue = composer.rememberedValue();
			FocusRequester focusRequester = this.focusRequester;
            EmptyMarker empty = Composers.EMPTY;
            if (changedInstance || rememberedValue == empty) {
                ActionLambda actionLambda = new ActionLambda(this.slashCatalog, messageTextState, viewModel, errorState, focusRequester, 6);
                composer.updateRememberedValue(actionLambda);
                rememberedValue = actionLambda;
            }
            Function1 onSelected = (Function1) rememberedValue;
            String message = this.messageText;
            SlashCatalog catalog = this.slashCatalog;
            // Suggestions are driven by the messageText string captured at construction, not by
            // the text field's current value.
            SlashSuggestions.slashSuggestions(message, catalog, value, onSelected, composer, 0);
            StatusMessage textValue = (StatusMessage) messageTextState.getValue();
            Modifier2 textModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.ui.focus.a_2.b(androidx.compose.foundation.layout.c_2.g(fillElement, 180, 0.0f, 2), focusRequester), "compose.text");
            ImeOptions imeOptions = new ImeOptions(0, 125);
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            long accentGreen = ColorPalette.accentGreen;
            long accentBlue = ColorPalette.accentBlue;
            long accentRed = ColorPalette.accentRed;
            TextFieldColors colors = TextFieldDefaults.colors(accentRed, accentRed, 0L, accentGreen, accentGreen, accentBlue, 0L, 0L, 0L, 0L, composer, 2147477244);
            // The value-change callback is remembered and keyed only on the text state.
            boolean changed2 = composer.changed(messageTextState);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new ActionLambda2(messageTextState, 17);
                composer.updateRememberedValue(rememberedValue2);
            }
            TextField.textField(textValue, (Function1) rememberedValue2, textModifier, false, null, AgentDialogsKt.emptyContent, null, imeOptions, null, 0, 0, null, colors, composer, 12582912);
            UploadController sessionHandle = this.sessionHandle;
            AgentDialogsKt.sendText(sessionHandle, composer, 6);
            VerticalAlignment top = Alignments.Top;
            RowPolicy rowMeasurePolicy = RowKt.rowPolicy(Arrangement.Start, top, composer, 48);
            int hashCode2 = Long.hashCode(composer.compoundKey);
            LocalMap currentCompositeKeyHash2 = composer.localMap();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier2 materialize2 = ModifierFactory.materialize(composer, emptyModifier);
            // Opens the row node group with the same create-or-reuse rule as the column. It is
            // closed by endGroup(true) after the character count.
            composer.startReplaceableGroup();
            if (composer.inserting) {
                composer.createNode(companion);
            } else {
                composer.useNode();
            }
			ComposerUtil.setNode(composer, rowMeasurePolicy, setMeasurePolicy);
			ComposerUtil.setNode(composer, currentCompositeKeyHash2, setResolvedStyles);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode2))) {
            	ObjectUtils.configure(hashCode2, composer, hashCode2, setCompositeKeyHash);
            }
            ComposerUtil.setNode(composer, materialize2, setModifier);
            CoroutineScope coroutineScope = this.coroutineScope;
            AgentDialogsKt.UploadImage(viewModel, sessionHandle, coroutineScope, this.onReturnAction, composer, 48);
            MutableValue returnState = this.returnState;
            // returnState must hold a non-null Boolean, because unboxing null throws.
            boolean booleanValue = ((Boolean) returnState.getValue()).booleanValue();
            boolean changed3 = composer.changed(returnState);
			Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                ActionLambda2 toggleAction = new ActionLambda2(returnState, 18);
				composer.updateRememberedValue(toggleAction);
                rememberedValue3 = toggleAction;
            }
            Function1 agentReadyListener = (Function1) rememberedValue3;
            Modifier2 modifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "compose.return");
            float defaultSize = ToggleDefaults.defaultSize;
            Toggles.toggle(booleanValue, agentReadyListener, modifier, false, ToggleDefaults.colors(accentGreen, ColorPalette.surfaceColor, composer), composer, 384, 40);
            String stringResource2 = JsonFields.stringResource(app.selbevik.herdrmobile.R.string.compose_press_return, composer);
            // A layout weight must be greater than zero. The constant 1.0 always passes.
            if (!(1.0f > 0.0f)) {
                ArgumentCheck.checkArgument("invalid weight; must be greater than zero");
            }
            TextComposable.Text(stringResource2, new LayoutWeightElement(1.0f, true), accentRed, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136);
            // The count is messageText.length(), so "hi" shows 2 whatever the field currently
            // holds.
            TextComposable.Text(JsonFields.stringResource(app.selbevik.herdrmobile.R.string.characters, new Object[]{Integer.valueOf(message.length())}, composer), null, ColorPalette.accentYellow, ResultHelper.fontSize(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            composer.endGroup(true);
            MutableValue errorTracker = this.errorFlow;
            SendError errorMessage = (SendError) errorTracker.getValue();
            // The error line is drawn only while errorFlow holds a SendError. The two group keys
            // differ so that both branches keep their slots aligned.
            if (errorMessage == null) {
                composer.startReplaceGroup(1054367426);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1054367427);
                String text = ResultHelper.errorText(errorMessage, composer);
				long accentPurple = ColorPalette.accentPurple;
				long fontSize = ResultHelper.fontSize(13);
				TextComposable.Text(text, androidx.compose.ui.platform.a_2.a(emptyModifier, "compose.error"), accentPurple, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
                composer.endGroup(false);
            }
            String stringResource3 = JsonFields.stringResource(app.selbevik.herdrmobile.R.string.send, composer);
            int length = message.length();
            MutableValue sendButtonState = this.sendingState;
            // Send is enabled only for a non-empty message when sending is not in progress and the
            // upload session is not busy. sendingState must hold a non-null Boolean.
            boolean sendEnabled = length > 0 && !((Boolean) sendButtonState.getValue()).booleanValue() && !sessionHandle.isBusy();
			Modifier2 sendModifier = androidx.compose.ui.platform.a_2.a(fillElement, "compose.send");
			// The send callback is rebuilt whenever any value it captures changes. It is keyed on
			// recipientName, not the alias.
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
			// Closes the column group opened before the node was created or reused.
			composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
