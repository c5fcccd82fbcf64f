/*
 * Turns a WebView script result into a call on a stored Kotlin function. For index 0 it only runs
 * a Function0. For every other index it parses the result into a ViewerSelection and passes that,
 * or null, to a Function1.
 */
package app.ui2;

import android.webkit.ValueCallback;

import app.core.Json;
import app.core.ViewerSelection;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.JsonObject;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import util.Extensions;

/**
 * Index 0 treats target as a Function0 and ignores the received value. Every other index treats
 * target as a Function1 and parses the value.
 */
public final class SelectionCallback implements ValueCallback {

    public final int index;
    public final Function target;

    public SelectionCallback(Function function2, int index) {
        this.index = index;
        this.target = function2;
    }

    @Override
    public final void onReceiveValue(Object s) {
        ViewerSelection value;
        int i = this.index;
        Function target = this.target;
        String raw;
        switch(i) {
            case 0:
                Function0  cb = (Function0)target;
                cb.invoke();
                return;
            default:
                Function1 callback = (Function1)target;

                // The script result arrives JSON-encoded, so it is wrapped and unwrapped before parsing.
                if(s != null && !s.equals("null")) {
                    // The result is itself a JSON literal, often a quoted string, so wrapping it
                    // as {"v": ...} lets the parser decode it. optString then yields the inner
                    // text, which is parsed again as an object.
                    JsonObject wrapper = Json.parseObject("{\"v\":" + s + "}");
                    if(wrapper != null) {
                        // A null or "null" result, or a wrapper that fails to parse, leaves raw
                        // null.
                        raw = Extensions.optString(wrapper, "v");
                    } else {
                        raw = null;
                    }
                } else {
                    raw = null;
                }

                JsonObject parsed;
                if(raw != null) {
                    parsed = Json.parseObject(raw);
                } else {
                    parsed = null;
                }



                if(parsed != null) {
                    String text = Extensions.optString(parsed, "text");
                    if (text != null) {

                        // An empty text counts as no selection.
                        if(text.length() <= 0) {
                            text = null;
                        }

                        if(text != null) {
                            Integer start = Extensions.optInt(parsed, "start");
                            if(start != null) {
                                var startInteger = (int)start;
                                Integer end;
                                end = Extensions.optInt(parsed, "end");

                                // A missing end collapses the selection to its start, so start 5
                                // with no end gives 5..5.
                                var endInteger = end != null ? (int)end : startInteger;
                                value = new ViewerSelection(startInteger, endInteger, text);

                            } else {
                                value = null;
                            }
                        } else {
                            value = null;
                        }
                    } else {
                        value = null;
                    }
                } else {
                    value = null;
                }
                // The callback runs on every path; every parse failure, missing field or empty
                // text arrives as null.
                callback.invoke(value);
        }

    }
}
