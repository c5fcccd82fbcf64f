package app.ui2;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.ui.platform.TestTagKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import graphics.RectangleShapeKt;
import helpers.ComposeHelpers;
import kotlin.jvm.internal.Intrinsics;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaKt;
import layout.BoxKt;
import material.ButtonComponents;
import material.MenuComponents;
import app.sync.MultiAction;
import material.SlotContent;
import material.StateSetter;
import measure.MeasurePolicy;
import app.core.LanguageTable;
import model.PagedKind;
import model.RenderedKind;
import model.UnwrappableKind;
import node.LayoutNodeSetters;
import node.NodeFactory;
import node.NodeMeasure;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ComposerUtil;
import runtime.LocalReader;
import runtime.MutableState;
import runtime.TriggerState;
import kotlin.Unit;
import ui.Alignment;
import ui.ComposedModifierKt;
import ui.Modifier;
import ui.ModifierCompanion;
import app.upload.HostManager;

/**
 * File menu of the top bar. Kind 0 draws the menu button and the dropdown, kind 1 the
 * dropdown items. The kind-0 instance keeps the dropdown's expanded state in
 * {@code renderedState} and hands its other states to the item instance one slot on.
 */
public final class TopBarAndMenuContent implements Function3 {
    public final int kind;
    public final LanguageTable fileKind;
    public final MutableState renderedState;
    public final MutableState pageState;
    public final MutableState scriptsState;
    public final boolean hideTextOptions;
    public final HostManager hostManager;
    public final boolean wrapEnabled;
    public final int fontSize;
    public final Function1 onOpen;
    public final MutableState openState;
    public final CoroutineScope scope;
    public final MutableState reloadState;
    public final TriggerState reloadCounter;
    public final Context context;
    public final String primaryText;
    public final String secondaryText;
    public final MutableState menuState;

    public TopBarAndMenuContent(LanguageTable fileKind, MutableState renderedState, MutableState pageState, MutableState scriptsState, boolean hideTextOptions, HostManager hostManager, boolean wrapEnabled, int fontSize,
            Function1 onOpen, MutableState openState, CoroutineScope scope, MutableState reloadState, TriggerState reloadCounter, Context context, String primaryText, String secondaryText, MutableState menuState) {
        this.kind = 1;
        this.fileKind = fileKind;
        this.renderedState = renderedState;
        this.pageState = pageState;
        this.scriptsState = scriptsState;
        this.hideTextOptions = hideTextOptions;
        this.hostManager = hostManager;
        this.wrapEnabled = wrapEnabled;
        this.fontSize = fontSize;
        this.onOpen = onOpen;
        this.openState = openState;
        this.scope = scope;
        this.reloadState = reloadState;
        this.reloadCounter = reloadCounter;
        this.context = context;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Skipped only when (intValue & 17) equals 16 and shouldExecute agrees.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false);
                    int compoundKeyHash = Long.hashCode(composer.contentColor);
                    LocalReader localReader = composer.readLocal();
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    Modifier modifier = ComposedModifierKt.materialize(composer, companion);
                    NodeFactory factory = LayoutNodeSetters.factory;
                    // After startNode a new node is created while inserting and the existing one
                    // reused otherwise. The setters below must follow in either case.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.apply(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtil.set(composer, boxMeasurePolicy, LayoutNodeSetters.setMeasurePolicy);
                    ComposerUtil.set(composer, localReader, LayoutNodeSetters.setLocals);
                    NodeMeasure nodeMeasure = LayoutNodeSetters.setKeyHash;
                    // The key hash is written only on insert or when the remembered value differs,
                    // so unchanged passes skip the write.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                        ComposeHelpers.applyKeyHash(compoundKeyHash, composer, compoundKeyHash, nodeMeasure);
                    }
                    ComposerUtil.set(composer, modifier, LayoutNodeSetters.setModifier);
                    Object rememberedValue = composer.rememberedValue();
                    MutableState menuExpanded = this.renderedState;
                    Object obj4 = ComposerKt.Empty;
                    // ComposerKt.Empty marks an unfilled slot. The click handler is built once and
                    // keeps the first state object it saw.
                    if (rememberedValue == obj4) {
                        rememberedValue = new StateSetter(menuExpanded, 15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onMenuClick = (Function0) rememberedValue;
                    Modifier testTag = TestTagKt.testTag(companion, "file.menu");
                    ButtonComponents.IconButton(1572918, null, composer, onMenuClick, AgentDialogsKt.hintContent, testTag, null, false);
                    // Reading the state here makes each change recompose the dropdown.
                    boolean booleanValue = ((Boolean) menuExpanded.getValue()).booleanValue();
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == obj4) {
                        // The dismiss handler is also built once per slot, with 16 where the click
                        // handler has 15.
                        rememberedValue2 = new StateSetter(menuExpanded, 16);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    MenuComponents.DropdownMenu(booleanValue, (Function0) rememberedValue2,
                            BackgroundKt.background(AgentDialogsKt.dropdownModifier(), ColorPalette.menuBackground, RectangleShapeKt.RectangleShape), 0L, null, null, null,
                            0L, 0.0f, 0.0f,
                            ComposableLambdaKt.composableLambda(-1664965905,
                                    new TopBarAndMenuContent(this.fileKind, this.pageState, this.scriptsState, this.openState, this.hideTextOptions, this.hostManager, this.wrapEnabled, this.fontSize, this.onOpen,
                                            this.reloadState, this.scope, this.menuState, this.reloadCounter, this.context, this.primaryText, this.secondaryText, menuExpanded),
                                    composer),
                            composer, 48);
                    // Closes the node opened by startNode above.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    LanguageTable languageTable = this.fileKind;
                    boolean equals = languageTable.equals(RenderedKind.INSTANCE);
                    ModifierCompanion companion2 = ModifierCompanion.INSTANCE;
                    MutableState menu = this.menuState;
                    Object empty = ComposerKt.Empty;
                    // Each branch opens one group and the endGroup after the if closes it. The
                    // shared empty key keeps the group layout the same whether or not the item
                    // shows.
                    if (equals) {
                        composer2.startReplaceGroup(1578114528);
                        Modifier testTag2 = TestTagKt.testTag(companion2, "file.menu.rendered");
                        MutableState rendered = this.renderedState;
                        ComposableLambda composableLambda = ComposableLambdaKt.composableLambda(2096038042, new SlotContent(rendered, 1), composer2);
                        boolean changed = composer2.changed(rendered);
                        Object rememberedValue3 = composer2.rememberedValue();
                        // Rebuilt when the state object changes or the slot is empty. menu is not
                        // a key, so it is captured from the first build.
                        if (changed || rememberedValue3 == empty) {
                            rememberedValue3 = new ToggleStateAction(menu, rendered, 0);
                            composer2.updateRememberedValue(rememberedValue3);
                        }
                        MenuComponents.MenuItem(composableLambda, (Function0) rememberedValue3, testTag2, null, null, false, null, null, composer2, 390, 504);
                    } else {
                        composer2.startReplaceGroup(1569615475);
                    }
                    composer2.endGroup(false);
                    // The page item shows only for PagedKind. The scripts item is nested in it and
                    // shows only while page is true.
                    if (languageTable.equals(PagedKind.INSTANCE)) {
                        composer2.startReplaceGroup(1578537647);
                        Modifier testTag3 = TestTagKt.testTag(companion2, "file.menu.page");
                        MutableState page = this.pageState;
                        ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambda(430545297, new SlotContent(page, 2), composer2);
                        boolean changed2 = composer2.changed(page);
                        Object rememberedValue4 = composer2.rememberedValue();
                        if (changed2 || rememberedValue4 == empty) {
                            rememberedValue4 = new ToggleStateAction(menu, page, 1);
                            composer2.updateRememberedValue(rememberedValue4);
                        }
                        MenuComponents.MenuItem(composableLambda2, (Function0) rememberedValue4, testTag3, null, null, false, null, null, composer2, 390, 504);
                        if (((Boolean) page.getValue()).booleanValue()) {
                            composer2.startReplaceGroup(1578961882);
                            Modifier testTag4 = TestTagKt.testTag(companion2, "file.menu.scripts");
                            ComposableLambda composableLambda3 = AgentDialogsKt.showSlashCommands;
                            MutableState scripts = this.scriptsState;
                            boolean changed3 = composer2.changed(scripts);
                            Object rememberedValue5 = composer2.rememberedValue();
                            if (changed3 || rememberedValue5 == empty) {
                                rememberedValue5 = new ToggleStateAction(menu, scripts, 2);
                                composer2.updateRememberedValue(rememberedValue5);
                            }
                            MenuComponents.MenuItem(composableLambda3, (Function0) rememberedValue5, testTag4, null, ComposableLambdaKt.composableLambda(-1811388432, new SlotContent(scripts, 3), composer2), false, null, null, composer2, 24966, 488);
                            composer2.endGroup(false);
                        } else {
                            // This empty group is closed here because the endGroup after the outer
                            // if closes the paged group.
                            composer2.startReplaceGroup(1569615475);
                            composer2.endGroup(false);
                        }
                    } else {
                        composer2.startReplaceGroup(1569615475);
                    }
                    composer2.endGroup(false);
                    boolean unwrappable = languageTable.equals(UnwrappableKind.INSTANCE);
                    HostManager manager = this.hostManager;
                    // Wrap and both font-size items are left out for unwrappable or plain kinds,
                    // or when hideTextOptions is set.
                    if (!unwrappable && !this.hideTextOptions && !languageTable.isPlainKind()) {
                        composer2.startReplaceGroup(1579514891);
                        Modifier testTag5 = TestTagKt.testTag(companion2, "file.menu.wrap");
                        ComposableLambda composableLambda4 = AgentDialogsKt.captionStyle;
                        boolean wrap = this.wrapEnabled;
                        // The | operator does not short-circuit, so every changed call runs on
                        // each pass and the composer sees the same sequence of calls.
                        boolean changed4 = composer2.changedInstance(manager) | composer2.changed(wrap);
                        Object rememberedValue6 = composer2.rememberedValue();
                        if (changed4 || rememberedValue6 == empty) {
                            rememberedValue6 = new UploadAction(manager, wrap, menu);
                            composer2.updateRememberedValue(rememberedValue6);
                        }
                        MenuComponents.MenuItem(composableLambda4, (Function0) rememberedValue6, testTag5, null, ComposableLambdaKt.composableLambda(-824477354, new ToggleButtonContent(1, wrap), composer2), false, null, null, composer2, 24966, 488);
                        ComposableLambda composableLambda5 = AgentDialogsKt.bodyContent;
                        int size = this.fontSize;
                        boolean changed5 = composer2.changedInstance(manager) | composer2.changedInt(size);
                        Object rememberedValue7 = composer2.rememberedValue();
                        if (changed5 || rememberedValue7 == empty) {
                            // The two font-size items get the same size and manager and differ
                            // only in the middle argument, 0 here and 1 below.
                            rememberedValue7 = new FontSizeAction(size, 0, manager);
                            composer2.updateRememberedValue(rememberedValue7);
                        }
                        MenuComponents.MenuItem(composableLambda5, (Function0) rememberedValue7, null, null, null, false, null, null, composer2, 6, 508);
                        ComposableLambda composableLambda6 = AgentDialogsKt.showTitledDialog;
                        boolean changed6 = composer2.changedInstance(manager) | composer2.changedInt(size);
                        Object rememberedValue8 = composer2.rememberedValue();
                        if (changed6 || rememberedValue8 == empty) {
                            rememberedValue8 = new FontSizeAction(size, 1, manager);
                            composer2.updateRememberedValue(rememberedValue8);
                        }
                        MenuComponents.MenuItem(composableLambda6, (Function0) rememberedValue8, null, null, null, false, null, null, composer2, 6, 508);
                    } else {
                        composer2.startReplaceGroup(1569615475);
                    }
                    composer2.endGroup(false);
                    Modifier testTag6 = TestTagKt.testTag(companion2, "file.menu.open");
                    ComposableLambda composableLambda7 = AgentDialogsKt.showLabeledSheet;
                    Function1 open = this.onOpen;
                    MutableState openItemState = this.openState;
                    // Rebuilt only when onOpen or openItemState changes. menu is captured from the
                    // first build.
                    boolean changed7 = composer2.changed(open) | composer2.changed(openItemState);
                    Object rememberedValue9 = composer2.rememberedValue();
                    if (changed7 || rememberedValue9 == empty) {
                        rememberedValue9 = new MultiAction(open, menu, openItemState, 6);
                        composer2.updateRememberedValue(rememberedValue9);
                    }
                    MenuComponents.MenuItem(composableLambda7, (Function0) rememberedValue9, testTag6, null, null, false, null, null, composer2, 390, 504);
                    Modifier testTag7 = TestTagKt.testTag(companion2, "file.menu.reload");
                    ComposableLambda composableLambda8 = AgentDialogsKt.dealDialogSlot;
                    CoroutineScope coroutineScope = this.scope;
                    MutableState reload = this.reloadState;
                    TriggerState counter = this.reloadCounter;
                    Context ctx = this.context;
                    String first = this.primaryText;
                    String second = this.secondaryText;
                    // The reload action is keyed on nine inputs. menu is not among them, so it is
                    // captured from the first build.
                    boolean changed8 = composer2.changedInstance(coroutineScope) | composer2.changed(reload) | composer2.changedInstance(languageTable)
                            | composer2.changed(counter) | composer2.changedInstance(manager) | composer2.changedInstance(ctx) | composer2.changed(openItemState)
                            | composer2.changed(first) | composer2.changed(second);
                    Object rememberedValue10 = composer2.rememberedValue();
                    if (changed8 || rememberedValue10 == empty) {
                        // Argument order here differs from the change-check order above. Check it
                        // against UploadAction2's constructor when adding inputs.
                        UploadAction2 uploadAction2 = new UploadAction2(coroutineScope, menu, languageTable, manager, first, second, ctx, reload, counter, openItemState);
                        composer2.updateRememberedValue(uploadAction2);
                        rememberedValue10 = uploadAction2;
                    }
                    MenuComponents.MenuItem(composableLambda8, (Function0) rememberedValue10, testTag7, null, null, false, null, null, composer2, 390, 504);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public TopBarAndMenuContent(MutableState renderedState, LanguageTable fileKind, MutableState pageState, MutableState scriptsState, MutableState openState, boolean hideTextOptions, HostManager hostManager, boolean wrapEnabled,
            int fontSize, Function1 onOpen, MutableState reloadState, CoroutineScope scope, MutableState menuState, TriggerState reloadCounter, Context context, String primaryText, String secondaryText) {
        this.kind = 0;
        this.renderedState = renderedState;
        this.fileKind = fileKind;
        this.pageState = pageState;
        this.scriptsState = scriptsState;
        this.openState = openState;
        this.hideTextOptions = hideTextOptions;
        this.hostManager = hostManager;
        this.wrapEnabled = wrapEnabled;
        this.fontSize = fontSize;
        this.onOpen = onOpen;
        this.reloadState = reloadState;
        this.scope = scope;
        this.menuState = menuState;
        this.reloadCounter = reloadCounter;
        this.context = context;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
