/*
 * Builds a file menu in two stages that share one Function3 class. The kind-0 body emits a Box
 * node by hand, holding the icon button tagged "file.menu" and a dropdown whose content is a
 * kind-1 instance rebuilt on every pass. The kind-1 body chooses items from the file kind: a
 * rendered toggle for Markdown; for HTML, a page toggle plus a scripts toggle while the page is
 * on; and wrap and two font-size items unless the file is an image, a plain kind or text options
 * are hidden. Open and reload items are always shown. Every item's click handler is remembered and
 * also receives the dropdown state.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SkikoMenu_skikoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.MaterialAdapters;
import app.core.HtmlFile;
import app.core.ImageFile;
import app.core.LanguageTable;
import app.core.MarkdownFile;
import app.upload.HostManager;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * File menu of the top bar. Kind 0 draws the menu button and the dropdown, kind 1 the
 * dropdown items. The kind-0 instance keeps the dropdown's expanded state in
 * {@code renderedState} and hands its other states to the item instance one slot on.
 */
public final class TopBarAndMenuContent implements Function3 {
    public final int kind;
    public final LanguageTable fileKind;
    /**
     * In a kind-1 instance built by kind 0, this holds the Markdown rendered toggle, taken from
     * the parent's pageState, not the dropdown flag.
     */
    public final MutableState renderedState;
    /**
     * In that kind-1 instance, pageState, scriptsState, openState and reloadState hold the
     * parent's scriptsState, openState, reloadState and menuState respectively.
     */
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
    public final MutableIntState reloadCounter;
    public final Context context;
    public final String primaryText;
    public final String secondaryText;
    /**
     * In the kind-1 instance this holds the parent's renderedState, the dropdown's expanded flag,
     * and every item action is built with it.
     */
    public final MutableState menuState;

    /**
     * Kind-1 constructor, told apart from the kind-0 one by taking the LanguageTable first.
     */
    public TopBarAndMenuContent(LanguageTable fileKind, MutableState renderedState, MutableState pageState, MutableState scriptsState, boolean hideTextOptions, HostManager hostManager, boolean wrapEnabled, int fontSize,
            Function1 onOpen, MutableState openState, CoroutineScope scope, MutableState reloadState, MutableIntState reloadCounter, Context context, String primaryText, String secondaryText, MutableState menuState) {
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
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // A top-start Box that does not propagate minimum constraints. The node is
                    // created on first insertion and reused afterwards; then measure policy,
                    // composition locals, key hash and modifier are set before endNode closes it.
                    MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int compoundKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localReader = composer.getCurrentCompositionLocalMap();
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    LayoutAdapters.set(composer, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    LayoutAdapters.set(composer, localReader, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 nodeMeasure = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The composite key hash is written only when inserting or when the remembered
                    // value differs from the current hash.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                        ObjectUtils.configure(compoundKeyHash, composer, compoundKeyHash, nodeMeasure);
                    }
                    LayoutAdapters.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    Object rememberedValue = composer.rememberedValue();
                    MutableState menuExpanded = this.renderedState;
                    Object obj4 = Composer.Companion.getEmpty();
                    // Both menu handlers are built only on the Empty marker and are not keyed on
                    // the state object, so they keep the state captured on first composition.
                    if (rememberedValue == obj4) {
                        rememberedValue = new MenuStateAction(menuExpanded, 15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onMenuClick = (Function0) rememberedValue;
                    Modifier testTag = TestTagKt.testTag(companion, "file.menu");
                    IconButtonKt.IconButton(onMenuClick, testTag, false, null, null, null, AgentDialogsKt.getHintContent(), composer, 1572918, 60);
                    // Reading the flag here during composition means a change to it recomposes
                    // this body and updates the dropdown's visibility.
                    boolean booleanValue = ((Boolean) menuExpanded.getValue()).booleanValue();
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == obj4) {
                        rememberedValue2 = new MenuStateAction(menuExpanded, 16);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // The dropdown draws on a rectangle of the surface color. Its content lambda
                    // is remembered under a fixed key, and its block is the newly built kind-1
                    // instance.
                    MaterialAdapters.dropdownMenu(booleanValue, (Function0) rememberedValue2,
                            GraphicsAdapters.background(Modifier.Companion, ColorPalette.surfaceColor, RectangleShapeKt.getRectangleShape()),
                            ComposableLambdaKt.rememberComposableLambda(-1664965905, true,
                                    new TopBarAndMenuContent(this.fileKind, this.pageState, this.scriptsState, this.openState, this.hideTextOptions, this.hostManager, this.wrapEnabled, this.fontSize, this.onOpen,
                                            this.reloadState, this.scope, this.menuState, this.reloadCounter, this.context, this.primaryText, this.secondaryText, menuExpanded),
                                    composer, 0),
                            composer, 48);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    LanguageTable languageTable = this.fileKind;
                    // Markdown files get the rendered item; every other kind opens an empty
                    // replace group under the shared empty-branch key instead, so the group
                    // structure stays the same.
                    boolean equals = languageTable.equals(MarkdownFile.INSTANCE);
                    Modifier.Companion companion2 = Modifier.Companion;
                    MutableState menu = this.menuState;
                    Object empty = Composer.Companion.getEmpty();
                    if (equals) {
                        composer2.startReplaceGroup(1578114528);
                        Modifier testTag2 = TestTagKt.testTag(companion2, "file.menu.rendered");
                        MutableState rendered = this.renderedState;
                        Function2 composableLambda = ComposableLambdaKt.rememberComposableLambda(2096038042, true, new ViewerMenuLabel(rendered, 1), composer2, 0);
                        boolean changed = composer2.changed(rendered);
                        Object rememberedValue3 = composer2.rememberedValue();
                        if (changed || rememberedValue3 == empty) {
                            // Each toggle action is keyed only on its own state object, and also
                            // captures the dropdown state held in menu.
                            rememberedValue3 = new ToggleStateAction(menu, rendered, 0);
                            composer2.updateRememberedValue(rememberedValue3);
                        }
                        SkikoMenu_skikoKt.DropdownMenuItem(composableLambda, (Function0) rememberedValue3, testTag2, null, null, false, null, null, null, composer2, 390, 504);
                    } else {
                        composer2.startReplaceGroup(1569615475);
                    }
                    composer2.endReplaceGroup();
                    // HTML files get the page item. The scripts item below appears only while the
                    // page state is true, so turning the page off removes it on the next
                    // recomposition.
                    if (languageTable.equals(HtmlFile.INSTANCE)) {
                        composer2.startReplaceGroup(1578537647);
                        Modifier testTag3 = TestTagKt.testTag(companion2, "file.menu.page");
                        MutableState page = this.pageState;
                        Function2 composableLambda2 = ComposableLambdaKt.rememberComposableLambda(430545297, true, new ViewerMenuLabel(page, 2), composer2, 0);
                        boolean changed2 = composer2.changed(page);
                        Object rememberedValue4 = composer2.rememberedValue();
                        if (changed2 || rememberedValue4 == empty) {
                            rememberedValue4 = new ToggleStateAction(menu, page, 1);
                            composer2.updateRememberedValue(rememberedValue4);
                        }
                        SkikoMenu_skikoKt.DropdownMenuItem(composableLambda2, (Function0) rememberedValue4, testTag3, null, null, false, null, null, null, composer2, 390, 504);
                        if (((Boolean) page.getValue()).booleanValue()) {
                            composer2.startReplaceGroup(1578961882);
                            Modifier testTag4 = TestTagKt.testTag(companion2, "file.menu.scripts");
                            Function2 composableLambda3 = AgentDialogsKt.getShowSlashCommands();
                            MutableState scripts = this.scriptsState;
                            boolean changed3 = composer2.changed(scripts);
                            Object rememberedValue5 = composer2.rememberedValue();
                            if (changed3 || rememberedValue5 == empty) {
                                rememberedValue5 = new ToggleStateAction(menu, scripts, 2);
                                composer2.updateRememberedValue(rememberedValue5);
                            }
                            // Unlike the other toggles, the scripts item fills the trailing-icon
                            // slot with a ViewerMenuLabel built on its state.
                            SkikoMenu_skikoKt.DropdownMenuItem(composableLambda3, (Function0) rememberedValue5, testTag4, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1811388432, true, new ViewerMenuLabel(scripts, 3), composer2, 0), false, null, null, null, composer2, 24966, 488);
                            composer2.endReplaceGroup();
                        } else {
                            // This inner else opens and closes its own group, because the outer
                            // HTML group stays open for the shared endReplaceGroup below.
                            composer2.startReplaceGroup(1569615475);
                            composer2.endReplaceGroup();
                        }
                    } else {
                        composer2.startReplaceGroup(1569615475);
                    }
                    // Closes whichever group the HTML check opened.
                    composer2.endReplaceGroup();
                    boolean unwrappable = languageTable.equals(ImageFile.INSTANCE);
                    HostManager manager = this.hostManager;
                    // For example, an image file is neither Markdown nor HTML and fails this
                    // check, so its menu shows only the open and reload items.
                    if (!unwrappable && !this.hideTextOptions && !languageTable.isPlainKind()) {
                        composer2.startReplaceGroup(1579514891);
                        Modifier testTag5 = TestTagKt.testTag(companion2, "file.menu.wrap");
                        Function2 composableLambda4 = AgentDialogsKt.getCaptionStyle();
                        boolean wrap = this.wrapEnabled;
                        // The wrap action is rebuilt when the manager instance or the current wrap
                        // value changes, and the trailing ToggleButtonContent shows that value.
                        boolean changed4 = composer2.changedInstance(manager) | composer2.changed(wrap);
                        Object rememberedValue6 = composer2.rememberedValue();
                        if (changed4 || rememberedValue6 == empty) {
                            rememberedValue6 = new UploadAction(manager, wrap, menu);
                            composer2.updateRememberedValue(rememberedValue6);
                        }
                        SkikoMenu_skikoKt.DropdownMenuItem(composableLambda4, (Function0) rememberedValue6, testTag5, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-824477354, true, new ToggleButtonContent(1, wrap), composer2, 0), false, null, null, null, composer2, 24966, 488);
                        Function2 composableLambda5 = AgentDialogsKt.getBodyContent();
                        int size = this.fontSize;
                        boolean changed5 = composer2.changedInstance(manager) | composer2.changed(size);
                        Object rememberedValue7 = composer2.rememberedValue();
                        if (changed5 || rememberedValue7 == empty) {
                            // Both font-size actions capture the same current size and the
                            // manager, and differ only in their second argument: 0 for the first
                            // item and 1 for the second.
                            rememberedValue7 = new FontSizeAction(size, 0, manager);
                            composer2.updateRememberedValue(rememberedValue7);
                        }
                        // The two font-size items are the only ones in this menu without a test
                        // tag.
                        SkikoMenu_skikoKt.DropdownMenuItem(composableLambda5, (Function0) rememberedValue7, null, null, null, false, null, null, null, composer2, 6, 508);
                        Function2 composableLambda6 = AgentDialogsKt.getShowTitledDialog();
                        boolean changed6 = composer2.changedInstance(manager) | composer2.changed(size);
                        Object rememberedValue8 = composer2.rememberedValue();
                        if (changed6 || rememberedValue8 == empty) {
                            rememberedValue8 = new FontSizeAction(size, 1, manager);
                            composer2.updateRememberedValue(rememberedValue8);
                        }
                        SkikoMenu_skikoKt.DropdownMenuItem(composableLambda6, (Function0) rememberedValue8, null, null, null, false, null, null, null, composer2, 6, 508);
                    } else {
                        composer2.startReplaceGroup(1569615475);
                    }
                    composer2.endReplaceGroup();
                    // Open and reload are shown for every file kind.
                    Modifier testTag6 = TestTagKt.testTag(companion2, "file.menu.open");
                    Function2 composableLambda7 = AgentDialogsKt.getShowLabeledSheet();
                    Function1 open = this.onOpen;
                    MutableState openItemState = this.openState;
                    // The open action is keyed on the callback and the open state, and also
                    // captures the dropdown state.
                    boolean changed7 = composer2.changed(open) | composer2.changed(openItemState);
                    Object rememberedValue9 = composer2.rememberedValue();
                    if (changed7 || rememberedValue9 == empty) {
                        rememberedValue9 = new ViewerOpenAction(open, menu, openItemState);
                        composer2.updateRememberedValue(rememberedValue9);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(composableLambda7, (Function0) rememberedValue9, testTag6, null, null, false, null, null, null, composer2, 390, 504);
                    Modifier testTag7 = TestTagKt.testTag(companion2, "file.menu.reload");
                    Function2 composableLambda8 = AgentDialogsKt.getDealDialogSlot();
                    CoroutineScope coroutineScope = this.scope;
                    MutableState reload = this.reloadState;
                    MutableIntState counter = this.reloadCounter;
                    Context ctx = this.context;
                    String first = this.primaryText;
                    String second = this.secondaryText;
                    // Reload depends on nine captured values; a change in any of them, or the
                    // Empty marker, builds a new UploadAction2.
                    boolean changed8 = composer2.changedInstance(coroutineScope) | composer2.changed(reload) | composer2.changedInstance(languageTable)
                            | composer2.changed(counter) | composer2.changedInstance(manager) | composer2.changedInstance(ctx) | composer2.changed(openItemState)
                            | composer2.changed(first) | composer2.changed(second);
                    Object rememberedValue10 = composer2.rememberedValue();
                    if (changed8 || rememberedValue10 == empty) {
                        UploadAction2 uploadAction2 = new UploadAction2(coroutineScope, menu, languageTable, manager, first, second, ctx, reload, counter, openItemState);
                        composer2.updateRememberedValue(uploadAction2);
                        rememberedValue10 = uploadAction2;
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(composableLambda8, (Function0) rememberedValue10, testTag7, null, null, false, null, null, null, composer2, 390, 504);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind-0 constructor, told apart from the kind-1 one by taking a MutableState first.
     */
    public TopBarAndMenuContent(MutableState renderedState, LanguageTable fileKind, MutableState pageState, MutableState scriptsState, MutableState openState, boolean hideTextOptions, HostManager hostManager, boolean wrapEnabled,
            int fontSize, Function1 onOpen, MutableState reloadState, CoroutineScope scope, MutableState menuState, MutableIntState reloadCounter, Context context, String primaryText, String secondaryText) {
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
