/*
 * Bundles several callbacks into one Function1, and the integer O chooses the branch that invoke
 * runs. The five captured values P, Q, R, S and T are cast differently in each branch. The
 * branches cover these tasks: registering a keyed result callback with request codes, uploading a
 * picked or captured image, building the viewer WebView, starting and saving text annotations,
 * applying a chosen slash command, taking scroll events from a channel, drawing a text cursor, and
 * filling an input adapter. Each constructor fixes the mode and the slot layout, so a
 * constructor's argument order must match the casts its branch uses in invoke.
 */
package d;

import app.compose.ActionHandler;
import app.compose.BridgeHandler;
import app.compose.CleanupTask;
import app.compose.FileSource;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.WebView;

import app.terminal.e0_2;
import app.terminal.m0_2;

import app.core.Json;
import app.core.Review;
import app.core.SlashCommand;
import app.core.TextAnnotation;
import app.core.TextFile;
import app.core.UploadTarget;
import app.core.ViewerSelection;

import app.callbacks.m_2;

import app.upload.AppSession;
import app.upload.AttachmentKind;
import app.upload.UploadController;
import app.upload.UploadJob;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import app.settings.AppSettings;

import app.ui2.AnnotatingWebView;
import app.ui2.ColorPalette;
import app.ui2.DefaultValueProvider;
import app.ui2.FileWebViewClient;
import app.ui2.JsBridge;
import app.ui2.ReviewActions;
import app.ui2.SlashCommandRegistry;
import app.ui2.ToastHost;
import app.ui2.ViewerController;
import app.ui2.ViewerHolder;

import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;

import f1.o0_2;
import f1.p0_2;
import f1.w1_2;

import g2.a1_2;
import g2.i0_2;
import g2.r2_2;

import g4.l_2;
import g4.w_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;

import k1.p_2;

import p1.d1_2;
import p1.j0_2;

import r3.l2_2;
import r3.m1_2;

import kotlin.jvm.internal.Ref;

import x2.r_2;

import app.core2.k_2;
import app.core2.o_2;

import z2.b0_2;
import z2.g0_2;
import z2.n_2;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.channels.Channel;
import kotlin.jvm.internal.Intrinsics;

public final class b_2 implements Function1 {
    /**
     * Selects the branch of invoke. Constructors set 3, 4 or the caller's value, and any value
     * outside 0 to 8 falls into the default branch.
     */
    public final int O;
    /**
     * Captured values that invoke reads as first to fifth. T is the fifth slot even though it is
     * declared before R and S, and each constructor assigns the slots in its own argument order.
     */
    public final Object P;
    public final Object Q;
    public final Object T;
    public final Object R;
    public final Object S;

    /**
     * Mode 4 constructor. The annotation-start branch reads the file state from R, the editing
     * state from S and the selection state from T.
     */
    public b_2(ToastHost toastHost, Context context, a1_2 selectionState, a1_2 fileState, a1_2 editingState) {
        O = 4;
        P = toastHost;
        Q = context;
        T = selectionState;
        R = fileState;
        S = editingState;
    }

    @Override
    public final Object invoke(Object argument) {
        // All five slots are copied to locals first, so each branch casts only the ones it needs.
        // The starting values 0 for index and null for localValue and result matter to the
        // branches that read them before assigning.
        int mode = O;
        int index = 0;
        l2_2 localValue = null;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object fifth = T;
        Object fourth = S;
        Object third = R;
        Object second = Q;
        Object first = P;
        switch (mode) {
            case 0:
                {
                    a_2 holder = (a_2) first;
                    m_2 registry = (m_2) second;
                    String key = (String) third;
                    z.d_2 contract = (z.d_2) fourth;
                    a1_2 currentOnResult = (a1_2) fifth;
                    i0_2 effectScope = (i0_2) argument;
                    // The callback wraps the onResult state, and its P is read back as that same
                    // state. Delivery therefore invokes whatever function the state holds at the
                    // moment a result arrives.
                    c_2 callback = new c_2(0, currentOnResult);
                    r2_2 onResultState = (a1_2) callback.P;
                    Bundle pendingResults = registry.g;
                    Map requestCodeToKey = registry.a;
                    LinkedHashMap parsedPendingResults = registry.f;
                    Intrinsics.checkNotNullParameter(key, "key");
                    LinkedHashMap keyToRequestCode = registry.b;
                    // A request code is assigned only the first time a key is seen. Registering
                    // again under the same key keeps its code and only replaces the entry in
                    // registry.e.
                    if ((Integer) keyToRequestCode.get(key) == null) {
                        // pick the first generated request code that is not in use yet
                        DefaultValueProvider seed = new DefaultValueProvider(14);
                        p_2 next = new p_2(17, seed);
                        Sequence generator = SequencesKt.generateSequence((Function0<Integer>) seed, (Function1<Integer, Integer>) next);
                        Iterator iterator = new ConstrainedOnceSequence(generator).iterator();
                        Number number;
                        do {
                            // If the generated sequence ends before a free code appears,
                            // registration fails with NoSuchElementException.
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                            }
                            number = (Number) iterator.next();
                        } while (requestCodeToKey.containsKey(number.intValue()));
                        int requestCode = number.intValue();
                        // Both maps are written together, so the code-to-key and key-to-code
                        // lookups stay inverses of each other.
                        requestCodeToKey.put(requestCode, key);
                        keyToRequestCode.put(key, requestCode);
                    }
                    // The callback and contract are stored before any pending result is delivered,
                    // and they replace any earlier entry for the same key.
                    registry.e.put(key, new f.b_2(callback, contract));
                    // A result that was already parsed while no callback was registered is handed
                    // over once and removed, so it is not delivered twice.
                    if (parsedPendingResults.containsKey(key)) {
                        Object parsed = parsedPendingResults.get(key);
                        parsedPendingResults.remove(key);
                        ((Function1) onResultState.getValue()).invoke(parsed);
                    }
                    // From API 34 on, the raw result in the Bundle is read with a typed lookup.
                    // Older versions read the Parcelable and accept it only if it is an f.a_2, so
                    // any other stored type leaves result null.
                    if (Build.VERSION.SDK_INT >= 34) {
                        result = a5.a_2.b(key, pendingResults);
                    } else {
                        Class<f.a_2> resultClass = f.a_2.class;
                        Parcelable parcelable = pendingResults.getParcelable(key);
                        if (resultClass.isInstance(parcelable)) {
                            result = parcelable;
                        }
                    }
                    f.a_2 pendingResult = (f.a_2) result;
                    if (pendingResult != null) {
                        // The Bundle entry is removed before parsing, so a later registration does
                        // not receive it again. contract.C turns the stored data and result code
                        // into the value passed to the callback.
                        pendingResults.remove(key);
                        int resultCode = pendingResult.O;
                        Object parsed = contract.C(pendingResult.P, resultCode);
                        ((Function1) onResultState.getValue()).invoke(parsed);
                    }
                    // The launcher for this key is published through holder.a. The returned
                    // CleanupTask gets the same holder, so it can reach that launcher later.
                    holder.a = new f.c_2(registry, key, contract);
                    return new CleanupTask(1, holder);
                }
            case 1:
                {
                    UploadController uploads = (UploadController) first;
                    CoroutineScope scope = (CoroutineScope) second;
                    AppSession session = (AppSession) third;
                    Function1 insert = (Function1) fourth;
                    Context context = (Context) fifth;
                    Uri uri = (Uri) argument;
                    // A null Uri means nothing was picked, so no upload starts. Otherwise the
                    // content at the Uri is uploaded as an image to the session's current target,
                    // with insert handed to the upload controller.
                    if (uri != null) {
                        UploadTarget target = session.uploadTarget();
                        b1.c_2 source = new b1.c_2(context, uri, null, 1);
                        uploads.getClass();
                        Intrinsics.checkNotNullParameter(scope, "scope");
                        Intrinsics.checkNotNullParameter(insert, "insert");
                        UploadJob job = new UploadJob(true, source, null);
                        uploads.upload(AttachmentKind.IMAGE, scope, target, insert, job);
                    }
                    return unit;
                }
            case 2:
                {
                    UploadController uploads = (UploadController) first;
                    CoroutineScope scope = (CoroutineScope) second;
                    AppSession session = (AppSession) third;
                    Function1 insert = (Function1) fourth;
                    a1_2 photoPathState = (a1_2) fifth;
                    boolean captured = (Boolean) argument;
                    // The stored path is read and then cleared before anything else, so a second
                    // callback cannot reuse the same file. A null path means no capture file was
                    // prepared.
                    String path = (String) photoPathState.getValue();
                    File file;
                    if (path != null) {
                        file = new File(path);
                    } else {
                        file = null;
                    }
                    photoPathState.setValue(null);
                    // An upload starts only when the capture reported success and a path existed.
                    // The file itself is wrapped as the upload source.
                    if (captured && file != null) {
                        UploadTarget target = session.uploadTarget();
                        FileSource source = new FileSource(file, null, 4);
                        uploads.getClass();
                        Intrinsics.checkNotNullParameter(scope, "scope");
                        Intrinsics.checkNotNullParameter(insert, "insert");
                        UploadJob job = new UploadJob(true, source, null);
                        uploads.upload(AttachmentKind.IMAGE, scope, target, insert, job);
                    } else if (file != null) {
                        // nothing was captured, drop the prepared file
                        file.delete();
                    }
                    return unit;
                }
            case 3:
                {
                    String source = (String) third;
                    Function0 callback = (Function0) first;
                    ViewerHolder holder = (ViewerHolder) second;
                    ViewerController controller = (ViewerController) fourth;
                    Function2 clientCallback = (Function2) fifth;
                    Context context = (Context) argument;
                    // The Context is the only argument; the source text and both callbacks come
                    // from the constructor. The new view is stored in the holder and the
                    // controller before loading, so both can reach it from the start.
                    Intrinsics.checkNotNullParameter(context, "context");
                    AnnotatingWebView webView = new AnnotatingWebView(context, source);
                    webView.setBackgroundColor(b0_2.u(ColorPalette.background));
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.getSettings().setGeolocationEnabled(false);
                    webView.getSettings().setBuiltInZoomControls(false);
                    BridgeHandler handler = new BridgeHandler(9, controller);
                    // The bridge is added before loadUrl because a WebView exposes a JavaScript
                    // interface only to pages loaded after it is added. Calls from the page go
                    // through BridgeHandler to the controller.
                    webView.addJavascriptInterface(new JsBridge(handler), "HmobViewer");
                    webView.callback = callback;
                    webView.setWebViewClient(new FileWebViewClient(clientCallback, controller, 0));
                    holder.webView = webView;
                    controller.webView = webView;
                    webView.loadUrl("file:///android_asset/viewer/android.html");
                    return webView;
                }
            case 4:
                {
                    ToastHost toastHost = (ToastHost) first;
                    Context context = (Context) second;
                    r2_2 selectionState = (a1_2) fifth;
                    r2_2 fileState = (a1_2) third;
                    a1_2 editingState = (a1_2) fourth;
                    ViewerSelection selection = (ViewerSelection) argument;
                    // The argument takes priority over the stored selection, which is used only
                    // when the argument is null. With neither, the annotate_select_first string is
                    // shown as a toast and no annotation is created.
                    if (selection == null) {
                        selection = (ViewerSelection) selectionState.getValue();
                    }
                    if (selection == null) {
                        String string = context.getString(app.selbevik.herdrmobile.R.string.annotate_select_first);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        toastHost.show(string);
                    } else {
                        int start = selection.start;
                        int end = selection.end;
                        String text = selection.text;
                        TextFile file = (TextFile) fileState.getValue();
                        // With no file loaded, the timestamp falls back to 0. The annotation gets
                        // a fresh random UUID and an empty note, and it is published in the
                        // editing state paired with TRUE.
                        long timestamp = file != null ? file.timestamp : 0L;
                        String id = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(id, "toString(...)");
                        TextAnnotation annotation = new TextAnnotation(id, start, end, text, "", timestamp);
                        Boolean isNew = Boolean.TRUE;
                        editingState.setValue(new Pair(annotation, isNew));
                    }
                    return unit;
                }
            case 5:
                {
                    ViewerHolder holder = (ViewerHolder) first;
                    a1_2 reviewState = (a1_2) fifth;
                    AppSession session = (AppSession) second;
                    String key = (String) third;
                    a1_2 editingState = (a1_2) fourth;
                    TextAnnotation saved = (TextAnnotation) argument;
                    Intrinsics.checkNotNullParameter(saved, "saved");
                    Review review = (Review) reviewState.getValue();
                    review.getClass();
                    List annotations = review.annotations;
                    // A linear search finds the position of the first annotation whose id equals
                    // the saved one. Index is left at -1 when nothing matches.
                    Iterator iterator = annotations.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (((TextAnnotation) iterator.next()).id.equals(saved.id)) {
                            break;
                        }
                        index++;
                    }
                    // replace an existing annotation with the same id, otherwise append
                    ArrayList list;
                    // For annotations [A, B] and a saved copy of B, index is 1 and B is replaced
                    // in a copy of the list. A saved annotation with a new id gives -1 and is
                    // appended as the third entry. The original list is modified in neither case.
                    if (index >= 0) {
                        list = (ArrayList) CollectionsKt.toMutableList(annotations);
                        list.set(index, saved);
                    } else {
                        list = (ArrayList) CollectionsKt.plus(annotations, saved);
                    }
                    // The review is copied with only its annotation list changed and saved through
                    // ReviewActions under the session and key. The page selection is then cleared
                    // if a view exists, and the editing state is reset to null.
                    ReviewActions.saveReview(session, key, reviewState, Review.copy$default(review, list, null, 2));
                    WebView webView = holder.webView;
                    if (webView != null) {
                        webView.evaluateJavascript("window.hmob.clearSelection()", null);
                    }
                    editingState.setValue(null);
                    return unit;
                }
            case 6:
                {
                    SlashCommandRegistry registry = (SlashCommandRegistry) first;
                    a1_2 inputState = (a1_2) fifth;
                    AppSession session = (AppSession) second;
                    a1_2 recentState = (a1_2) third;
                    r_2 focusRequester = (r_2) fourth;
                    SlashCommand command = (SlashCommand) argument;
                    Intrinsics.checkNotNullParameter(command, "command");
                    String name = command.name;
                    // The input is replaced by the built command text. The caret is collapsed at
                    // the text's end, because its length is passed as both ends of the selection.
                    String text = a1.a_2.z("/", name, " ");
                    int length = text.length();
                    long selection = e0_2.b(length, length);
                    inputState.setValue(new w_2(text, selection, 4));
                    String recentKey = registry.recentKey;
                    // Recent commands are recorded only when the registry has a recentKey, and the
                    // store keeps a separate list for each such key.
                    if (recentKey != null) {
                        Map store = (Map) recentState.getValue();
                        Intrinsics.checkNotNullParameter(store, "store");
                        if (name.length() != 0 && recentKey.length() != 0) {
                            // move the command to the front of the recent list, keeping at most 12
                            List head = CollectionsKt.listOf(name);
                            Iterable stored = (List) store.get(recentKey);
                            // A missing entry counts as an empty list. For a stored list [a, b,
                            // help, c] and the name help, others is [a, b, c] and the result is
                            // [help, a, b, c]. With 12 entries already present and a new name, the
                            // last entry is dropped.
                            Iterable previous = stored == null ? EmptyList.INSTANCE : stored;
                            ArrayList others = new ArrayList<>();
                            for (Object entry : previous) {
                                if (!Intrinsics.areEqual((String) entry, name)) {
                                    others.add(entry);
                                }
                            }
                            List recent = CollectionsKt.take(CollectionsKt.plus(head, others), 12);
                            // MapsKt.plus returns a new map, so the state receives a fresh object
                            // rather than a changed one.
                            store = MapsKt.plus(store, new Pair(recentKey, recent));
                        }
                        // The state is written even when the name or key was empty. The whole map
                        // is then stored as JSON under slash.recent, and apply() writes the
                        // preferences asynchronously.
                        recentState.setValue(store);
                        AppSettings settings = session.settings;
                        Map savedStore = (Map) recentState.getValue();
                        Intrinsics.checkNotNullParameter(savedStore, "value");
                        settings.prefs.edit().putString("slash.recent", Json.encode(savedStore)).apply();
                    }
                    // A failed focus request is passed to ResultKt.createFailure instead of propagating, so the
                    // branch still returns normally.
                    try {
                        r_2.b(focusRequester);
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    return unit;
                }
            case 7:
                {
                    f1.u0_2 node = (f1.u0_2) first;
                    Ref.ObjectRef previousRef = (Ref.ObjectRef) second;
                    Ref.FloatRef consumedRef = (Ref.FloatRef) third;
                    w1_2 scrollLogic = (w1_2) fourth;
                    Ref.BooleanRef cancelledRef = (Ref.BooleanRef) fifth;
                    float delta = (Float) argument;
                    // The node's channel yields a p0_2 or null, and null leaves all three refs
                    // untouched.
                    p0_2 event = f1.u0_2.k((Channel) node.T);
                    // consumedRef.element receives the amount scrollLogic reports, and cancelledRef.element is
                    // computed from that amount minus delta.
                    if (event != null) {
                        node.l(event);
                        // Each event is merged into the running value held in previousRef, and
                        // scrollLogic works on that merged value rather than on the single event.
                        p0_2 merged = ((p0_2) previousRef.element).a(event);
                        previousRef.element = merged;
                        cancelledRef.element = !o0_2.a((consumedRef.element = scrollLogic.g(scrollLogic.e(merged.a))) - delta);
                    }
                    // index is still 0 here, so the branch returns true exactly when an event was
                    // taken and false otherwise.
                    return event != null ? true : index != 0;
                }
            case 8:
                {
                    y1.g_2 state = (y1.g_2) first;
                    g4.q_2 offsetMapping = (g4.q_2) second;
                    w_2 value = (w_2) third;
                    j0_2 layoutState = (j0_2) fourth;
                    g0_2 brush = (g0_2) fifth;
                    q3.j0_2 drawScope = (q3.j0_2) argument;
                    drawScope.a();
                    b3.c_2 canvasScope = drawScope.O;
                    // Nothing is drawn while the alpha from state.c is 0, and in that case the
                    // paint is not touched.
                    float alpha = state.c.g();
                    if (alpha != 0.0F) {
                        // The cursor offset is the upper 32 bits of value.b, mapped through
                        // offsetMapping. Without a layout, an all-zero rectangle is used.
                        long selection = value.b;
                        int rangeCompanion = m0_2.c;
                        int transformed = offsetMapping.b((int) (selection >> 32));
                        d1_2 layout = layoutState.d();
                        y2.b_2 cursorRect;
                        if (layout != null) {
                            cursorRect = layout.a.c(transformed);
                        } else {
                            cursorRect = new y2.b_2(0.0F, 0.0F, 0.0F, 0.0F);
                        }
                        // The stroke width is rounded down to a whole number, with a minimum of 1.
                        float width = (float) Math.floor(drawScope.y(p1.p0_2.a));
                        if (width < 1.0F) {
                            width = 1.0F;
                        }
                        float left = cursorRect.a_3;
                        // x is the rectangle's left edge plus half the stroke. It is clamped to at
                        // most the upper-32-bit float of canvasScope.c() minus half the stroke,
                        // and to at least half the stroke. With width 2 and a bound of 100, a left
                        // edge of -3 gives 1 and a left edge of 120 gives 99.
                        float cursorX = width / 2;
                        float x = left + cursorX;
                        float maxX = Float.intBitsToFloat((int) (canvasScope.c() >> 32)) - cursorX;
                        if (x > maxX) {
                            x = maxX;
                        }
                        if (!(x < cursorX)) {
                            cursorX = x;
                        }
                        // snap the line to the pixel grid
                        float snappedX;
                        // Odd widths are centred on a pixel centre and even widths on a pixel
                        // boundary. For example, width 1 at 10.3 gives 10.5, and width 2 at 10.3
                        // gives 10.0.
                        if ((int) width % 2 == 1) {
                            snappedX = (float) Math.floor(cursorX) + 0.5F;
                        } else {
                            snappedX = (float) Math.rint(cursorX);
                        }
                        float top = cursorRect.b;
                        // Each point packs x into the upper 32 bits and y into the lower 32 bits
                        // as raw float bits. The mask stops a negative y's sign from filling the
                        // upper half.
                        long start = (long) Float.floatToRawIntBits(snappedX) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
                        float bottom = cursorRect.d;
                        long end = (long) Float.floatToRawIntBits(snappedX) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL;
                        n_2 canvas = canvasScope.O.c;
                        x6.e_2 paint = canvasScope.R;
                        // The paint is created on first use, cached in canvasScope.R and reused on
                        // later draws.
                        if (paint == null) {
                            paint = b0_2.g();
                            paint.m(1);
                            canvasScope.R = paint;
                        }
                        Paint nativePaint = (Paint) paint.c;
                        // Each paint property is written only when it differs from the value
                        // needed, which avoids repeated setter calls on the cached paint.
                        brush.a(alpha, canvasScope.c(), paint);
                        if (!Intrinsics.areEqual((z2.j_2) paint.e, null)) {
                            paint.g(null);
                        }
                        if (paint.b != 3) {
                            paint.e(3);
                        }
                        if (nativePaint.getStrokeWidth() != width) {
                            paint.l(width);
                        }
                        if (nativePaint.getStrokeMiter() != 4.0F) {
                            nativePaint.setStrokeMiter(4.0F);
                        }
                        if (paint.b() != 0) {
                            paint.j(0);
                        }
                        if (paint.c() != 0) {
                            paint.k(0);
                        }
                        if (!nativePaint.isFilterBitmap()) {
                            paint.h(1);
                        }
                        // The line runs between the top and bottom points at the snapped x.
                        canvas.t(start, end, paint);
                    }
                    return unit;
                }
            default:
                {
                    w_2 value = (w_2) first;
                    y1.c_2 textFieldState = (y1.c_2) second;
                    l_2 imeOptions = (l_2) third;
                    ActionHandler actions = (ActionHandler) fourth;
                    Function1 onValueChange = (Function1) fifth;
                    o_2 adapter = (o_2) argument;
                    // The adapter receives the latest value, IME options, action handler and
                    // change callback. When the text field state holds no k_2 node, its e, f and g
                    // fields are all set to null.
                    k_2 node = textFieldState.a;
                    adapter.h = value;
                    adapter.i = imeOptions;
                    adapter.c = actions;
                    adapter.d = onValueChange;
                    adapter.e = node != null ? node.d0 : null;
                    adapter.f = node != null ? node.e0 : null;
                    if (node != null) {
                        localValue = (l2_2) q3.f_2.i(node, m1_2.s);
                        result = localValue;
                    }
                    adapter.g = localValue;
                    return unit;
                }
        }
    }

    /**
     * This constructor stores its second and third parameters in T and Q. invoke therefore reads
     * state as the fifth value and session as the second, which matches the casts in modes 5 and
     * 6.
     */
    public b_2(Object first, a1_2 state, AppSession session, Object third, Object fourth, int mode) {
        O = mode;
        P = first;
        T = state;
        Q = session;
        R = third;
        S = fourth;
    }

    /**
     * General constructor that fills P through T in argument order as the first to fifth values.
     */
    public b_2(Object first, Object second, Object third, Object fourth, Object fifth, int mode) {
        O = mode;
        P = first;
        Q = second;
        R = third;
        S = fourth;
        T = fifth;
    }

    /**
     * Mode 3 constructor. source goes to R and is read as the third value; callback, holder,
     * controller and clientCallback become the first, second, fourth and fifth.
     */
    public b_2(String source, Function0 callback, ViewerHolder holder, ViewerController controller, Function2 clientCallback) {
        O = 3;
        R = source;
        P = callback;
        Q = holder;
        S = controller;
        T = clientCallback;
    }
}
