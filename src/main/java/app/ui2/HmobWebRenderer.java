package app.ui2;

import android.webkit.WebView;
import app.core.Json;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Sends viewer state to the page script in the WebView. pending holds the document, the mark list
 * and a completion callback.
 */
public final class HmobWebRenderer {

    public boolean ready;
    public ViewerDocument lastState;
    public List lastMarks;
    public d7.n_2 pending;
    public AnnotatingWebView webView;
    public q7.e_2 renderer;

    // Renders the whole document when it changed, otherwise only pushes changed marks.
    public final void render() {
        WebView annotatingWebView = this.webView;
        // Does nothing until a webView is set and ready is true. At that point pending must be
        // non-null.
        if (annotatingWebView != null && this.ready) {
            d7.n_2 triple = this.pending;
            ViewerDocument document = (ViewerDocument) triple.O;
            List list = (List) triple.P;
            q7.a_2 callback = (q7.a_2) triple.Q;
            if (!r7.j_2.a(this.lastState, document)) {
                // lastState and lastMarks are updated before the script runs. A call with the same
                // document and marks therefore sends nothing, even if the earlier script did not
                // take effect.
                this.lastState = document;
                this.lastMarks = list;
                p8.p_2 json = Json.json;
                document.getClass();
                r7.j_2.e(list, "marks");
                d7.h_2 modePair = new d7.h_2("mode", document.mode.key);
                d7.h_2 textPair = new d7.h_2("text", document.text);
                d7.h_2 pathPair = new d7.h_2("path", document.path);
                d7.h_2 langPair = new d7.h_2("lang", document.lang);
                d7.h_2 wrapPair = new d7.h_2("wrap", document.wrap);
                d7.h_2 fontSizePair = new d7.h_2("fontSize", document.fontSize);
                ArrayList marks = new ArrayList<>(e7.n_2.z0(list, 10));
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    marks.add(((ViewerMark) iterator.next()).toJsonObject());
                }
                // note and anchor are added only when non-null, so the page sees a missing key
                // rather than null.
                Map toJsonObject = e7.a0_2.R(modePair, textPair, pathPair, langPair, wrapPair, fontSizePair, new d7.h_2("marks", marks));
                String note = document.note;
                if (note != null) {
                    toJsonObject.put("note", note);
                }
                String anchor = document.anchor;
                if (anchor != null) {
                    toJsonObject.put("anchor", anchor);
                }
                // Produces window.hmob.render({...}) with the JSON object inlined. Only this full
                // render hands the pending callback to evaluateJavascript.
                String concatTriple = a1.a_2.z("window.hmob.render(", Json.toJsonString(toJsonObject), ")");
                annotatingWebView.evaluateJavascript(concatTriple, new RenderCallback(callback, 0));
            } else if (!r7.j_2.a(this.lastMarks, list)) {
                this.lastMarks = list;
                p8.p_2 json2 = Json.json;
                ArrayList arrayList = new ArrayList<>(e7.n_2.z0(list, 10));
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    arrayList.add(((ViewerMark) it2.next()).toJsonObject());
                }
                // The marks-only update passes a null callback, so the pending callback is not
                // handed over on this path.
                annotatingWebView.evaluateJavascript("window.hmob.setMarks(" + Json.toJsonString(arrayList) + ")", null);
            }
        }
    }
}
