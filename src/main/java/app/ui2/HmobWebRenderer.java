/*
 * Pushes a viewer document and its marks into a WebView page through window.hmob script calls,
 * remembering what it last sent. render reads the pending triple of document, marks and completion
 * callback, and it does nothing until webView is set and ready is true. A document unequal to
 * lastState triggers a full render with the marks included. The same document with unequal marks
 * only sends the marks.
 */
package app.ui2;

import android.webkit.WebView;
import app.core.Json;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HmobWebRenderer {

    public boolean ready;
    public ViewerDocument lastState;
    public List lastMarks;
    /**
     * Must be non-null whenever render runs with webView set and ready true, since it is read
     * without a check.
     */
    public Triple pending;
    public AnnotatingWebView webView;
    public Function2 renderer;

    // Renders the whole document when it changed, otherwise only pushes changed marks.
    public final void render() {
        WebView annotatingWebView = this.webView;
        if (annotatingWebView != null && this.ready) {
            Triple triple = this.pending;
            ViewerDocument document = (ViewerDocument) triple.getFirst();
            List list = (List) triple.getSecond();
            Function0 callback = (Function0) triple.getThird();
            // Comparison uses equals, so an equal document object counts as unchanged. lastMarks
            // is also updated here, so a following call with the same marks sends nothing.
            if (!Intrinsics.areEqual(this.lastState, document)) {
                this.lastState = document;
                this.lastMarks = list;
                kotlinx.serialization.json.Json json = Json.json;
                document.getClass();
                Intrinsics.checkNotNullParameter(list, "marks");
                Pair modePair = new Pair("mode", document.mode.label);
                Pair textPair = new Pair("text", document.text);
                Pair pathPair = new Pair("path", document.path);
                Pair langPair = new Pair("lang", document.language);
                Pair wrapPair = new Pair("wrap", document.wrap);
                Pair fontSizePair = new Pair("fontSize", document.fontSize);
                ArrayList marks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    marks.add(((ViewerMark) iterator.next()).toMap());
                }
                // note and anchor are added only when non-null, so the page sees them missing
                // rather than set to null.
                Map toJsonObject = MapsKt.mutableMapOf(modePair, textPair, pathPair, langPair, wrapPair, fontSizePair, new Pair("marks", marks));
                String note = document.note;
                if (note != null) {
                    toJsonObject.put("note", note);
                }
                String anchor = document.anchor;
                if (anchor != null) {
                    toJsonObject.put("anchor", anchor);
                }
                String concatTriple = app.util.ObjectUtils.concatTriple("window.hmob.render(", Json.toJsonString(toJsonObject), ")");
                // Only this full render hands the pending callback on, wrapped in RenderCallback;
                // evaluateJavascript runs the script asynchronously.
                annotatingWebView.evaluateJavascript(concatTriple, new RenderCallback(callback, 0));
            } else if (!Intrinsics.areEqual(this.lastMarks, list)) {
                this.lastMarks = list;
                kotlinx.serialization.json.Json json2 = Json.json;
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    arrayList.add(((ViewerMark) it2.next()).toMap());
                }
                // The null callback means a marks-only update never runs the pending callback.
                annotatingWebView.evaluateJavascript("window.hmob.setMarks(" + Json.toJsonString(arrayList) + ")", null);
            }
        }
    }
}
