/*
 * Holds an abstract WebSocket listener plus a set of unrelated static helpers: a content-URI file
 * lookup, a file-type classifier, an IPv6 parser and host canonicalizer, edit-command and
 * EditorInfo builders, packed-float math, multi-value map helpers, callback combiners and two
 * lazily built singletons. Subclasses implement the socket, connectivity and active-state
 * callbacks, and only onSocketOpened has a default. The helpers mostly stand alone.
 * canonicalizeHost relies on parseIpv6, setInitialSurroundingText writes through
 * setSurroundingText, and addValueToKey stores the single-value-or-set layout that both map
 * removal helpers expect. The only shared state is the two static caches, each filled on first
 * use.
 */
package app.helpers;

import android.content.Context;
import android.database.Cursor;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.HandwritingGesture;

import androidx.lifecycle.ViewModel;

import animation.FileAttachment;

import app.terminal.DecodedFirst;
import app.terminal.TextRangeInfo;
import app.terminal.TextRanges;

import app.core.CodeBlock;
import app.core.DocumentFile;
import app.core.FileKind;
import app.core.HtmlFile;
import app.core.ImageFile;
import app.core.MarkdownFile;
import app.core.MediaFile;
import app.core.OtherFile;
import app.core.ServerConfig;

import app.core2.EditCommandBatch;

import app.inbox.sync.ImageMeasurePolicy;
import app.inbox.sync.ImageRestart;

import app.graphics.painter.Painter;

import app.input.PathBuilder;
import app.input.VectorDefaults;
import app.input.VectorIcon;
import app.input.VectorIconBuilder;

import app.util.ObjectUtils;

import okio.ByteString;
import okio.Buffer;

import camera.CompositeStateCallback;
import camera.NoOpStateCallback;

import capture.CaptureCallback;
import capture.CompositeCaptureCallback;
import capture.NoOpCaptureCallback;

import collections.EmptyGroups;
import collections.OpenHashMap;
import collections.OpenHashSet;

import editing.CommitTextCommand;
import editing.EditCommand;
import editing.OffsetRange;
import editing.SetSelectionCommand;

import editorinfo.SurroundingTextApi30;

import gestures.ResultHelper;

import graphics.ColorValues;
import graphics.LayerShape;
import graphics.SolidFill;

import handwriting.StylusHandwritingApi35;

import kotlin.io.CloseableKt;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.IDN;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import json.JsonFields;

import kotlinx.serialization.json.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import layout.LayoutPolicy;
import layout.ScaleMode;
import layout.ScaleModes;

import okhttp3.internal.Util;

import okhttp3.Response;
import okhttp3.WebSocket;

import platform.Api31Helper;
import platform.PlatformComponents;
import platform.PlatformConfig;

import pointer.PointerNode;

import kotlin.ranges.IntRange;

import registry.ComponentRegistry;

import runtime.Composer;
import runtime.ComposerUtil;
import runtime.EmptySlot;
import runtime.LocalReader;
import runtime.ScopeUpdate;


import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import ui.AlignmentSpec;
import ui.Alignments;
import ui.EmptyModifier;
import ui.Modifier2;
import ui.ModifierMaterializer;

import uinode.Coordinator;
import kotlin.jvm.functions.Function0;
import uinode.NodeLookup;
import kotlin.jvm.functions.Function2;
import uinode.UiNode;
import uinode.UiNodeSetters;

/**
 * Subclasses receive socket events through the abstract callbacks; none of the static helpers
 * below read or change an instance.
 */
public abstract class SocketListenerBase {
    /**
     * getMainHandler fills this with double-checked locking; volatile lets a thread that skips the
     * lock see the fully built handler.
     */
    public static volatile Handler mainHandler;
    /**
     * Filled by the first getNotificationsIcon call and returned unchanged after that.
     */
    public static VectorIcon notificationsIcon;

    /**
     * Does nothing by default, so a subclass overrides it only when it needs the handshake
     * response.
     */
    public void onSocketOpened(WebSocket socket, Response response) {}

    public abstract void onSocketClosed(WebSocket socket, int code, String reason);

    public abstract void onTextMessage(WebSocket socket, String text);

    public abstract void onBinaryMessage(WebSocket socket, ByteString bytes);

    public abstract void onPongMessage(WebSocket socket, String message);

    public abstract void onSocketFailure(WebSocket webSocket, Exception error, Response response);

    public abstract void onConnectivityChanged(boolean isOnline);

    public abstract void onActiveStateChanged(boolean isActive);

    /**
     * Reads the display name and size from the content resolver, then the MIME type in a separate
     * call. A failed lookup is swallowed and leaves its field null. A missing name falls back to
     * the last path segment, then to "file".
     */
    public static FileAttachment queryFileInfo(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        String displayName = null;
        Long size = null;
        try {
            // The query asks only for the two openable columns; a provider that returns no cursor
            // skips straight to the fallbacks.
            Cursor query = context.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        Integer valueOf = Integer.valueOf(query.getColumnIndex("_display_name"));
                        // getColumnIndex gives -1 when the provider lacks the column, and a SQL
                        // NULL counts as absent, so the name stays null instead of being read from
                        // a bad index.
                        if (valueOf.intValue() < 0 || query.isNull(valueOf.intValue())) {
                            valueOf = null;
                        }
                        displayName = valueOf != null ? query.getString(valueOf.intValue()) : null;
                        Integer valueOf2 = Integer.valueOf(query.getColumnIndex("_size"));
                        // Same rule for the size: the attachment carries a null size whenever the
                        // provider does not report one.
                        if (valueOf2.intValue() < 0 || query.isNull(valueOf2.intValue())) {
                            valueOf2 = null;
                        }
                        size = valueOf2 != null ? Long.valueOf(query.getLong(valueOf2.intValue())) : null;
                    }
                } catch (Throwable th) {
                    // closeFinally closes the cursor but keeps th as the primary exception, so a
                    // close failure cannot hide the read failure.
                    CloseableKt.closeFinally(query, th);
                    throw th;
                }
                // This close covers the normal path; the catch above covers the failing one.
                query.close();
            }
        } catch (Exception unused) {
        }
        String type = null;
        try {
            // Kept separate from the query so a provider that serves the type but not the columns
            // still yields a MIME type, which may be null.
            type = context.getContentResolver().getType(uri);
        } catch (Exception unused2) {
        }
        if (displayName == null) {
            String lastPathSegment = uri.getLastPathSegment();
            // getLastPathSegment returns the decoded segment, which can still hold a slash: a
            // segment decoded to "docs/report.pdf" gives "report.pdf", and a segment with no slash
            // is used whole.
            String fromPath = lastPathSegment != null ? StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment) : null;
            displayName = fromPath != null ? fromPath : "file";
        }
        Intrinsics.checkNotNullParameter(uri, "uri");
        FileAttachment attachment = new FileAttachment();
        attachment.uri = uri;
        attachment.displayName = displayName;
        attachment.mimeType = type;
        attachment.size = size;
        return attachment;
    }

    /**
     * Classifies by the lower-cased base name: "src/README.MD" becomes "readme.md", and extension
     * "md" returns the markdown kind. Known binary and document extensions win first, then the
     * language table, then a few exact build-file names.
     */
    public static FileKind fromFileName(String filename) {
        Intrinsics.checkNotNullParameter(filename, "name");
        String lowerCase = StringsKt.substringAfterLast(filename, '/', filename).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // A name with no dot gets an empty extension, which matches no case and falls through to
        // the default branch.
        String extension = StringsKt.substringAfterLast(lowerCase, '.', "");
        switch (extension) {
            case "md":
            case "mdx":
            case "mkd":
            case "mdown":
            case "markdown":
                return MarkdownFile.INSTANCE;
            case "png":
            case "jpg":
            case "jpeg":
            case "gif":
            case "svg":
            case "webp":
            case "bmp":
            case "ico":
                return ImageFile.INSTANCE;
            case "pdf":
                return DocumentFile.INSTANCE;
            case "doc":
            case "docx":
            case "rtf":
            case "pages":
            case "xls":
            case "xlsx":
            case "numbers":
            case "ppt":
            case "pptx":
            case "key":
                return DocumentFile.INSTANCE;
            case "htm":
            case "html":
            case "xhtml":
                return HtmlFile.INSTANCE;
            case "mp3":
            case "wav":
            case "m4a":
            case "aac":
            case "flac":
            case "aiff":
                return MediaFile.INSTANCE;
            case "mp4":
            case "m4v":
            case "mov":
                return MediaFile.INSTANCE;
            default:
                // For dotted names with an unlisted extension, the extension is looked up in
                // FileKind.LANGUAGES; "main.py" gives a CodeBlock only if that map has a "py"
                // entry.
                if (StringsKt.contains(lowerCase, '.', false)) {
                    String suffix = StringsKt.substringAfterLast(lowerCase, '.', lowerCase);
                    String str = (String) ((Map) FileKind.LANGUAGES).get(suffix);
                    if (str != null) {
                        return new CodeBlock(str);
                    }
                }
                // Compares the whole base name, so "Dockerfile" matches as "dockerfile", but
                // "makefile.am" with an unmapped extension matches nothing and becomes OtherFile.
                switch (lowerCase) {
                    case "dockerfile":
                    case "containerfile":
                        return new CodeBlock("dockerfile");
                    case "rakefile":
                    case "gemfile":
                    case "podfile":
                        return new CodeBlock("ruby");
                    case "makefile":
                    case "gnumakefile":
                        return new CodeBlock("makefile");
                    default:
                        return OtherFile.INSTANCE;
                }
        }
    }

    /**
     * j packs the range start in its high 32 bits and the end in its low 32 bits. When z2 is set,
     * whitespace next to punctuation or a line break on the other side is absorbed into the range.
     * The result is a batch that collapses the cursor at the range end and carries the range
     * length in an OffsetRange.
     */
    public static void expandSelectionToWord(long j, DecodedFirst text, boolean z2, Function1 editOps) {
        // Code point 10 (line feed) is used for the character beyond either end of the text, so
        // both text boundaries count as line breaks below.
        int i = 10;
        if (z2) {
            int i2 = TextRangeInfo.EMPTY;
            // Start from the high half, end from the low half; the mask keeps the low half from
            // sign-extending.
            int i3 = (int) (j >> 32);
            int i4 = (int) (j & 4294967295L);
            int codePointBefore = 10;
            int codePointBefore2 = i3 > 0 ? Character.codePointBefore(text, i3) : 10;
            if (i4 < text.text.length()) {
                i = Character.codePointAt(text, i4);
            }
            // Whitespace before and punctuation or line break after: walk the start back over the
            // whitespace run. In "foo  ." the range 5..6 has a space before and the text end
            // after, so the start moves to 3 and the range becomes 3..6.
            if (ResultHelper.isWhitespace(codePointBefore2) && (ResultHelper.isPunctuation(i) || ResultHelper.isLineBreak(i))) {
                do {
                    i3 -= Character.charCount(codePointBefore2);
                    // Stops at the text start so codePointBefore is never called with index 0.
                    if (i3 == 0) {
                        break;
                    } else {
                        codePointBefore2 = Character.codePointBefore(text, i3);
                    }
                } while (ResultHelper.isWhitespace(codePointBefore2));
                j = TextRanges.pack(i3, i4);
            } else if (ResultHelper.isWhitespace(i) && (ResultHelper.isPunctuation(codePointBefore2) || ResultHelper.isLineBreak(codePointBefore2))) {
                // Mirror case, with whitespace after the end and punctuation or a line break
                // before the start: the end advances past each whitespace code point and stops at
                // the first non-whitespace one or at the text length.
                while (true) {
                    // charCount keeps surrogate pairs whole, so the end never lands between the
                    // two halves of one code point.
                    int charCount = Character.charCount(i) + i4;
                    if (charCount != text.text.length()) {
                        codePointBefore = Character.codePointAt(text, charCount);
                        if (ResultHelper.isWhitespace(codePointBefore)) {
                            i = codePointBefore;
                            i4 = charCount;
                        } else {
                            i4 = charCount;
                            break;
                        }
                    } else {
                        i4 = charCount;
                        break;
                    }
                }
                j = TextRanges.pack(i3, i4);
            }
        }
        // Both selection arguments take the low half, so the cursor collapses at the (possibly
        // extended) end; the range length goes to OffsetRange with 0 as its second value.
        editOps.invoke(new EditCommandBatch(new EditCommand[]{new SetSelectionCommand((int) (j & 4294967295L), (int) (j & 4294967295L)), new OffsetRange(TextRangeInfo.length(j), 0)}));
    }

    /**
     * Translate, rotate, translate back makes (0.5, 0.5), the middle of unit texture space, the
     * pivot of a rotation about the z axis by f2 degrees.
     */
    public static void rotateAroundCenter(float[] matrix, float f2) {
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f);
        Matrix.rotateM(matrix, 0, f2, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f);
    }

    /**
     * Mirrors y about 0.5 in unit space. Applied to a point, the steps run in reverse: 0.2 shifts
     * to -0.3, flips to 0.3 and shifts back to 0.8, so y becomes 1 - y.
     */
    public static void flipVertically(float[] matrix) {
        Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f);
        Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f);
    }

    /**
     * A value is either one object or an OpenHashSet of objects, the layout addValueToKey builds.
     * Returns true only if obj2 was actually removed. The key is dropped when its set empties or
     * when its single value equals obj2 by equals().
     */
    public static final boolean removeEntryIfValueMatches(OpenHashMap map, Object obj, Object obj2) {
        Object obj3 = map.get(obj);
        if (obj3 == null) {
            return false;
        }
        if (obj3 instanceof OpenHashSet) {
            OpenHashSet set = (OpenHashSet) obj3;
            boolean l2 = set.remove(obj2);
            if (l2 && set.isEmpty()) {
                map.remove(obj);
            }
            return l2;
        }
        if (!obj3.equals(obj2)) {
            return false;
        }
        map.remove(obj);
        return true;
    }

    /**
     * Removes obj from every key. A set loses obj and its key goes once the set is empty; a single
     * value goes only when it is the same reference as obj. Metadata is read one long per group of
     * eight slot bytes, and groups whose test shows no occupied slot are skipped.
     */
    public static final void removeValueEverywhere(OpenHashMap map, Object obj) {
        long[] jArr = map.metadata;
        int length = jArr.length - 2;
        if (length < 0) {
            return;
        }
        int i = 0;
        while (true) {
            long j = jArr[i];
            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                // Scans all 8 slots for earlier groups. When i equals length, i - length is 0, its
                // complement is -1 and the shift gives 1, so the last group scans 7 slots. For i
                // below length the complement is non-negative and the shift gives 0.
                int i2 = 8 - ((~(i - length)) >>> 31);
                for (int i3 = 0; i3 < i2; i3++) {
                    // A metadata byte below 0x80 marks an occupied slot
                    if ((j & 255) < 128) {
                        // Group index times 8 plus the byte position gives the slot index into
                        // keys and values.
                        int i4 = (i << 3) + i3;
                        Object key = map.keys[i4];
                        Object obj3 = map.values[i4];
                        boolean z2 = false;
                        if (obj3 instanceof OpenHashSet) {
                            OpenHashSet set = (OpenHashSet) obj3;
                            // A non-empty set keeps its key even if it held obj, so other values
                            // for that key survive.
                            set.remove(obj);
                            z2 = set.isEmpty();
                        } else if (obj3 == obj) {
                            z2 = true;
                        }
                        if (z2) {
                            // j is a local copy of the group's metadata, so removing a slot does
                            // not disturb the bytes still to scan in this group.
                            map.removeAt(i4);
                        }
                    }
                    // Moves the next slot's metadata byte into the low 8 bits.
                    j >>= 8;
                }
                if (i2 != 8) {
                    return;
                }
            }
            if (i == length) {
                return;
            } else {
                i++;
            }
        }
    }

    /**
     * From API 30 the platform method stores the text. Below that, the selection is normalized and
     * text is withheld for out-of-range selections and three input-type values. Text up to 2048
     * chars is sent whole; longer text is trimmed to a 2048-char window around the selection.
     */
    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence text) {
        if (Build.VERSION.SDK_INT >= 30) {
            SurroundingTextApi30.setInitialSurroundingText(editorInfo, text);
            return;
        }
        // Dereferences text so a null argument throws NullPointerException here instead of deeper
        // in the trimming code.
        text.getClass();
        if (Build.VERSION.SDK_INT >= 30) {
            SurroundingTextApi30.setInitialSurroundingText(editorInfo, text);
            return;
        }
        // Orders the bounds so i3 is the smaller and i the larger, since initialSelStart may
        // exceed initialSelEnd for a backward selection.
        int i = editorInfo.initialSelStart;
        int i2 = editorInfo.initialSelEnd;
        int i3 = i > i2 ? i2 : i;
        if (i <= i2) {
            i = i2;
        }
        int length = text.length();
        // An unset selection (-1) or one past the text end sends null text with zero offsets, the
        // same as withholding it.
        if (i3 < 0 || i > length) {
            setSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        // The mask keeps the low twelve bits of inputType, the class and variation fields; a match
        // on any of the three listed values sends no text.
        int i4 = editorInfo.inputType & 4095;
        if (i4 == 129 || i4 == 225 || i4 == 18) {
            setSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        // Short text goes out whole, with the selection offsets unchanged.
        if (length <= 2048) {
            setSurroundingText(editorInfo, text, i3, i);
            return;
        }
        // A selection over 1024 chars is dropped (i6 = 0) and only text on either side is kept.
        // The before-side gets at most 80% of the budget. Example: length 5000 with a cursor at
        // 3000 gives 1638 chars before and min(2000, 410) = 410 after, so the window is 1362..3410
        // with the selection at 1638.
        int i5 = i - i3;
        int i6 = i5 > 1024 ? 0 : i5;
        int i7 = 2048 - i6;
        int min = Math.min(text.length() - i, i7 - Math.min(i3, (int) (i7 * 0.8d)));
        int min2 = Math.min(i3, i7 - min);
        int i8 = i3 - min2;
        // If the window would start on the second half of a surrogate pair, that orphan char is
        // dropped and the before-count shrinks by one.
        if (Character.isLowSurrogate(text.charAt(i8))) {
            i8++;
            min2--;
        }
        // Likewise, a first half of a pair at the window end is excluded so the pair is never
        // split.
        if (Character.isHighSurrogate(text.charAt((i + min) - 1))) {
            min--;
        }
        int i9 = min2 + i6;
        int i10 = i9 + min;
        // When the selection was dropped, the before and after pieces are joined and both offsets
        // equal min2, a collapsed cursor; otherwise one contiguous slice is sent with the
        // selection at min2..i9.
        setSurroundingText(editorInfo, i6 != i5 ? TextUtils.concat(text.subSequence(i8, i8 + min2), text.subSequence(i, min + i)) : text.subSequence(i8, i10 + i8), min2, i9);
    }

    /**
     * From API 35 the platform flag is set as well; the compat extra is written on every version
     * so readers of the extras key see the same value.
     */
    public static void setStylusHandwritingEnabled(EditorInfo editorInfo, boolean enabled) {
        if (Build.VERSION.SDK_INT >= 35) {
            StylusHandwritingApi35.setEnabled(editorInfo, enabled);
        }
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        editorInfo.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled);
    }

    /**
     * Creates extras when absent, then stores the text as a new SpannableStringBuilder copy plus
     * the selection head and end; null text is stored as null.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence, int i, int i2) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", charSequence != null ? new SpannableStringBuilder(charSequence) : null);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", i);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", i2);
    }

    /**
     * Returns a canonical host, or null when the host is invalid. A host with a colon is parsed as
     * IPv6, with or without brackets, and printed in compressed lower-case hex. Any other host
     * goes through IDN.toASCII, is lower-cased with the US locale, and is rejected if empty or
     * holding control, non-ASCII or delimiter chars.
     */
    public static final String canonicalizeHost(String str) {
        String str2;
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (StringsKt.contains(str, ":", false)) {
            // Brackets are stripped only when both are present; "[::1" keeps its bracket and fails
            // to parse.
            InetAddress parseIpv6 = (StringsKt.startsWith(str, "[", false) && str.endsWith("]")) ? parseIpv6(1, str.length() - 1, str) : parseIpv6(0, str.length(), str);
            if (parseIpv6 == null) {
                return null;
            }
            byte[] address = parseIpv6.getAddress();
            if (address.length == 16) {
                int i = 0;
                int i2 = -1;
                int i3 = 0;
                // Find the longest run of zero groups to compress as "::"
                for (int i4 = 0; i4 < address.length; i4 += 2) {
                    int i5 = i4;
                    while (i5 < 16 && address[i5] == 0 && address[i5 + 1] == 0) {
                        i5 += 2;
                    }
                    int i6 = i5 - i4;
                    // Runs shorter than two groups (4 bytes) are never compressed, and strict >
                    // keeps the first of equal runs. 2001:db8:0:0:1:0:0:1 has two 4-byte runs at
                    // offsets 4 and 10, so the output is 2001:db8::1:0:0:1.
                    if (i6 > i3 && i6 >= 4) {
                        i2 = i4;
                        i3 = i6;
                    }
                }
                Buffer buffer = new Buffer();
                while (i < address.length) {
                    // The run start writes one colon and the next group adds its leading colon,
                    // forming "::". For ::1 the run spans bytes 0..13, giving ":" then ":1".
                    if (i == i2) {
                        buffer.writeByte(58);
                        i += i3;
                        // A run reaching the end has no following group, so the second colon is
                        // written here, as in "1::".
                        if (i == 16) {
                            buffer.writeByte(58);
                        }
                    } else {
                        if (i > 0) {
                            buffer.writeByte(58);
                        }
                        byte[] bArr = Util.EMPTY_BYTE_ARRAY;
                        // Writes the 16-bit group in hex without leading zeros, so bytes 0x0d 0xb8
                        // come out as "db8".
                        buffer.writeHexadecimalUnsignedLong(((address[i] & 255) << 8) | (address[i + 1] & 255));
                        i += 2;
                    }
                }
                return buffer.readUtf8();
            }
            if (address.length != 4) {
                throw new AssertionError("Invalid IPv6 address: '" + str + '\'');
            }
            return parseIpv6.getHostAddress();
        }
        try {
            // Converts Unicode labels to their ASCII form; input IDN cannot convert throws
            // IllegalArgumentException, which maps to null below.
            String ascii = IDN.toASCII(str);
            Intrinsics.checkNotNullExpressionValue(ascii, "toASCII(host)");
            Locale US = Locale.US;
            Intrinsics.checkNotNullExpressionValue(US, "US");
            str2 = ascii.toLowerCase(US);
            Intrinsics.checkNotNullExpressionValue(str2, "this as java.lang.String).toLowerCase(locale)");
            if (str2.length() != 0) {
                int length = str2.length();
                for (int i7 = 0; i7 < length; i7++) {
                    char charAt = str2.charAt(i7);
                    // Rejects chars at or below 31, at or above 127, or in the listed set, so a
                    // host such as "a b" or "x/y" returns null.
                    if (Intrinsics.compare(charAt, 31) <= 0 || Intrinsics.compare(charAt, 127) >= 0 || StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) != -1) {
                        return null;
                    }
                }
                return str2;
            }
            return null;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * Turns two ints packed high and low into the same two values as packed float bits: (3, 4)
     * becomes the bits of 3.0f and 4.0f. The low-half mask stops a negative float's bits from
     * sign-extending over the high half.
     */
    public static final long intPairToFloatPair(long value) {
        return (((long) Float.floatToRawIntBits((float) ((int) (value >> 32)))) << 32) | (Float.floatToRawIntBits((float) ((int) (value & 4294967295L))) & 4294967295L);
    }

    /**
     * When the composer executes the body, it ignores the passed alignment, contentScale and f2
     * and uses the defaults. It draws the painter through a tinted modifier and creates or reuses
     * a single layout node with a remembered measure policy. It then registers an ImageRestart so
     * recomposition reruns with the same arguments.
     */
    public static final void renderIconContent(Painter painter, Modifier2 modifier2, AlignmentSpec alignment, ScaleMode contentScale, float f2, Composer composer, int i) {
        composer.startRestartGroup(1142754848);
        // Change bits: the painter adds 4 if changed and 2 if not, the modifier adds 256 or 128,
        // and the caller's bits i and a fixed constant are ORed in.
        int i2 = (composer.changedInstance(painter) ? 4 : 2) | i | (composer.changed(modifier2) ? 256 : 128) | 1797120;
        if (composer.shouldExecute(i2 & 1, (599187 & i2) != 599186)) {
            alignment = Alignments.DEFAULT;
            composer.startReplaceGroup(1899393602);
            composer.end(false);
            Modifier2 f3 = applyDefaultTint(modifier2.then(EmptyModifier.INSTANCE));
            f2 = 1.0f;
            Modifier2 d2 = androidx.compose.ui.draw.a_2.d(f3, painter, 1.0f, null, 2);
            Object remembered = composer.rememberedValue();
            // EmptySlot means nothing is remembered yet, so the measure policy is stored on first
            // composition and reused afterwards.
            if (remembered == EmptySlot.VALUE) {
                remembered = ImageMeasurePolicy.INSTANCE;
                composer.updateRememberedValue(remembered);
            }
            LayoutPolicy policy = (LayoutPolicy) remembered;
            int i4 = Long.hashCode(composer.compoundKeyHash);
            Modifier2 d3 = ModifierMaterializer.materialize(composer, d2);
            LocalReader locals = composer.currentLocals();
            UiNode.COMPANION.getClass();
            Function0 factory = UiNodeSetters.FACTORY;
            composer.startReusableNode();
            // During insertion a new node is built with the factory; on later passes the existing
            // node is reused and only changed setters apply.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerUtil.update(composer, policy, UiNodeSetters.SET_MEASURE_POLICY);
            ComposerUtil.update(composer, locals, UiNodeSetters.SET_LOCALS);
            ComposerUtil.update(composer, d3, UiNodeSetters.SET_MODIFIER);
            Function2 keyHashSetter = UiNodeSetters.SET_KEY_HASH;
            // The key hash is written on insertion or when the remembered value differs from the
            // current one.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i4))) {
                ObjectUtils.applyKeyHash(i4, composer, i4, keyHashSetter);
            }
            composer.end(true);
            contentScale = ScaleModes.DEFAULT;
        } else {
            composer.skipToGroupEnd();
        }
        AlignmentSpec alignment2 = alignment;
        ScaleMode contentScale2 = contentScale;
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // Only runs when a restart scope exists; the lambda captures the values used in this
            // pass.
            scope.updateBlock = new ImageRestart(painter, modifier2, alignment2, contentScale2, f2, i);
        }
    }

    /**
     * Returns false if the node or its outer coordinator is detached. Otherwise it checks the
     * packed float point j against the node's root-space box, with the size packed as ints (width
     * high, height low). Both edges are inclusive: with origin (10, 20) and size 100 x 50, the
     * point (110, 70) counts as inside.
     */
    public static final boolean isPointInBounds(PointerNode target, long j) {
        if (!target.node.attached) {
            return false;
        }
        Coordinator coordinator = NodeLookup.requireLayoutNode(target).nodes.outerCoordinator;
        if (!coordinator.tail.attached) {
            return false;
        }
        // 0L packs (0f, 0f), so this is the node's top-left corner in root coordinates.
        long M = coordinator.localToRoot(0L);
        float intBitsToFloat = Float.intBitsToFloat((int) (M >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (M & 4294967295L));
        float intBitsToFloat3 = ((int) (target.size & 4294967295L)) + intBitsToFloat2;
        float intBitsToFloat4 = Float.intBitsToFloat((int) (j >> 32));
        if (!(intBitsToFloat <= intBitsToFloat4 && intBitsToFloat4 <= ((int) (target.size >> 32)) + intBitsToFloat)) {
            return false;
        }
        float intBitsToFloat5 = Float.intBitsToFloat((int) (j & 4294967295L));
        return intBitsToFloat2 <= intBitsToFloat5 && intBitsToFloat5 <= intBitsToFloat3;
    }

    /**
     * Stores the first value for a key directly. A different value by reference turns it into an
     * OpenHashSet holding both, and later values are added to that set. Adding the same single
     * reference again leaves the entry unchanged.
     */
    public static final void addValueToKey(OpenHashMap map, Object obj, Object obj2) {
        int f2 = map.findIndex(obj);
        boolean z2 = f2 < 0;
        Object obj3 = z2 ? null : map.values[f2];
        if (obj3 != null) {
            if (obj3 instanceof OpenHashSet) {
                ((OpenHashSet) obj3).add(obj2);
            } else if (obj3 != obj2) {
                // Two distinct single values become a set, so readers must handle both plain
                // values and sets.
                OpenHashSet set = new OpenHashSet();
                set.add(obj3);
                set.add(obj2);
                obj3 = set;
            }
            obj2 = obj3;
        }
        if (z2) {
            // A negative findIndex result encodes the free slot as its complement: -6 gives slot
            // 5.
            int i = ~f2;
            map.keys[i] = obj;
            map.values[i] = obj2;
        } else {
            map.values[f2] = obj2;
        }
    }

    /**
     * Accepts radix 2 through 36 inclusive; anything else throws IllegalArgumentException naming
     * the radix and the valid range.
     */
    public static void checkRadix(int i) {
        if (2 <= i && i < 37) {
            return;
        }
        throw new IllegalArgumentException(ObjectUtils.newBuilder("radix ", i, " was not in valid range ").append(new IntRange(2, 36)).toString());
    }

    /**
     * Both tint helpers use the same graphics-layer call with alpha 0 and differ only in the shape
     * and the flag mask passed.
     */
    public static final Modifier2 applyTintModifier(Modifier2 modifier2, LayerShape shape) {
        return androidx.compose.ui.graphics.a_2.c(modifier2, 0.0f, shape, 518143);
    }

    public static final Modifier2 applyDefaultTint(Modifier2 modifier2) {
        return androidx.compose.ui.graphics.a_2.c(modifier2, 0.0f, null, 520191);
    }

    public static OpenHashMap createObjectMap() {
        long[] emptyGroups = EmptyGroups.EMPTY;
        return new OpenHashMap();
    }

    /**
     * No callbacks gives a no-op callback and one callback is returned unwrapped; only two or more
     * are wrapped in a composite.
     */
    public static CameraDevice.StateCallback combineStateCallbacks(ArrayList callbacks) {
        if (callbacks.isEmpty()) {
            return new NoOpStateCallback();
        }
        if (callbacks.size() == 1) {
            return (CameraDevice.StateCallback) callbacks.get(0);
        }
        return new CompositeStateCallback(callbacks);
    }

    /**
     * Same rule as for the state callbacks: empty gives a no-op, one is returned as is, and more
     * are wrapped together.
     */
    public static CaptureCallback combineCallbacks(CaptureCallback... callbacks) {
        List asList = Arrays.asList(callbacks);
        if (asList.isEmpty()) {
            return new NoOpCaptureCallback();
        }
        if (asList.size() == 1) {
            return (CaptureCallback) asList.get(0);
        }
        return new CompositeCaptureCallback(asList);
    }

    /**
     * Below API 31 the config mode is 0; from 31 it comes from Api31Helper.
     */
    public static final PlatformComponents createPlatformComponents(Context context) {
        ComponentRegistry registry = new ComponentRegistry();
        context.getApplicationContext();
        return new PlatformComponents(registry, new PlatformConfig(Build.VERSION.SDK_INT >= 31 ? Api31Helper.INSTANCE.resolveMode(context) : 0));
    }

    /**
     * Requires a public no-argument constructor. A missing, non-public or failing constructor
     * becomes a RuntimeException naming the class, and the outer catch rethrows anything
     * unchanged.
     */
    public static ViewModel createViewModel(Class cls) {
        Object newInstance;
        try {
            try {
                Constructor<?> declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
                if (!Modifier.isPublic(declaredConstructor.getModifiers())) {
                    throw new RuntimeException("Cannot create an instance of ".concat(String.valueOf(cls)));
                }
                try {
                    newInstance = declaredConstructor.newInstance(new Object[0]);
                    Intrinsics.checkNotNull(newInstance);
                } catch (InstantiationException e3) {
                    throw new RuntimeException("Cannot create an instance of ".concat(String.valueOf(cls)), e3);
                } catch (IllegalAccessException e2) {
                    throw new RuntimeException("Cannot create an instance of ".concat(String.valueOf(cls)), e2);
                }
            } catch (NoSuchMethodException e5) {
                throw new RuntimeException("Cannot create an instance of ".concat(String.valueOf(cls)), e5);
            }
            return (ViewModel) newInstance;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Parses str[i, i5) into 16 bytes or returns null. i3 counts bytes written, i2 marks where
     * "::" occurred, and i6 is the current group's start. For "::1", i3 becomes 2 at the "::", the
     * "1" fills bytes 2 and 3, and the final shift moves them to 14 and 15 and zeroes the rest.
     */
    public static final InetAddress parseIpv6(int i, int i5, String str) {
        try {
            byte[] bArr = new byte[16];
            int i3 = 0;
            int i2 = -1;
            int i6 = -1;
            while (i < i5) {
                // A ninth group would overflow the 16 bytes, so it is rejected.
                if (i3 == 16) {
                    return null;
                }
                int i8 = i + 2;
                // A second "::" is rejected. "::" at the very end stops the loop, leaving the
                // trailing bytes to the zero fill.
                if (i8 <= i5 && StringsKt.startsWith(str, "::", i, false)) {
                    if (i2 != -1) {
                        return null;
                    }
                    i3 += 2;
                    i2 = i3;
                    if (i8 == i5) {
                        break;
                    }
                    i6 = i8;
                } else {
                    // Every group after the first must follow a colon; a dot instead switches to
                    // the IPv4 tail, and any other char is invalid.
                    if (i3 != 0) {
                        if (!StringsKt.startsWith(str, ":", i, false)) {
                            if (StringsKt.startsWith(str, ".", i, false)) {
                                // Embedded IPv4 suffix, written over the group parsed last
                                int i9 = i3 - 2;
                                int i10 = i9;
                                int i11;
                                // Parses decimal octets separated by dots into the bytes starting
                                // at the last hex group's position.
                                for (; i6 < i5; i6 = i11) {
                                    if (i9 == 16) {
                                        return null;
                                    }
                                    if (i9 != i10) {
                                        if (str.charAt(i6) != '.') {
                                            return null;
                                        }
                                        i6++;
                                    }
                                    int i12 = 0;
                                    for (i11 = i6; i11 < i5; i11++) {
                                        char charAt = str.charAt(i11);
                                        if (Intrinsics.compare(charAt, 48) < 0 || Intrinsics.compare(charAt, 57) > 0) {
                                            break;
                                        }
                                        // A digit after a leading 0 is rejected, so "01" fails
                                        // while "0" alone is accepted.
                                        if (i12 == 0 && i6 != i11) {
                                            return null;
                                        }
                                        i12 = (i12 * 10) + charAt - 48;
                                        if (i12 > 255) {
                                            return null;
                                        }
                                    }
                                    if (i11 - i6 == 0) {
                                        return null;
                                    }
                                    bArr[i9] = (byte) i12;
                                    i9++;
                                }
                                // The tail must supply exactly four octets: i9 started two bytes
                                // back and must end two bytes past i3.
                                if (i9 == i3 + 2) {
                                    i3 += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        i++;
                    }
                    i6 = i;
                }
                int i7 = 0;
                for (i = i6; i < i5; i++) {
                    int r2 = Util.parseHexDigit(str.charAt(i));
                    if (r2 == -1) {
                        break;
                    }
                    i7 = (i7 << 4) + r2;
                }
                int i15 = i - i6;
                // Each hex group needs one to four digits; "" and "12345" both return null.
                if (i15 == 0 || i15 > 4) {
                    return null;
                }
                int i16 = i3 + 1;
                bArr[i3] = (byte) ((i7 >>> 8) & 255);
                i3 += 2;
                bArr[i16] = (byte) (i7 & 255);
            }
            // With no "::", fewer than 16 bytes is invalid. With one, the bytes after the marker
            // move to the end and the gap is zeroed.
            if (i3 != 16) {
                if (i2 == -1) {
                    return null;
                }
                int i17 = i3 - i2;
                System.arraycopy(bArr, i2, bArr, 16 - i17, i17);
                Arrays.fill(bArr, i2, (16 - i3) + i2, (byte) 0);
            }
            // Sixteen bytes that form an IPv4-mapped address come back as a 4-byte address, which
            // canonicalizeHost checks for.
            return InetAddress.getByAddress(bArr);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Identical chars match at once. With z2, the chars are compared upper-cased, then as the
     * lower case of those upper cases, which catches pairs whose case mappings are not one-to-one.
     */
    public static final boolean charsEqualIgnoreCase(char c2, char c3, boolean z2) {
        if (c2 == c3) {
            return true;
        }
        if (!z2) {
            return false;
        }
        char upperCase = Character.toUpperCase(c2);
        char upperCase2 = Character.toUpperCase(c3);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /**
     * With no fallback text, returns 3 and issues no edit; otherwise commits the fallback text
     * with 1 as the command's first argument and returns 5.
     */
    public static int handleFallbackText(HandwritingGesture handwritingGesture, Function1 editOps) {
        String fallbackText = handwritingGesture.getFallbackText();
        if (fallbackText == null) {
            return 3;
        }
        editOps.invoke(new CommitTextCommand(1, fallbackText));
        return 5;
    }

    public static final float cubeRootApprox(float f2) {
        // Bit-level initial guess, refined by two Newton steps
        float estimate = Float.intBitsToFloat((int) ((Float.floatToRawIntBits(f2) & 8589934591L) / 3) + 709952852);
        // Each Newton step for x^3 = f is x - (x - f/x^2)/3; for f = 8, both steps pull the
        // estimate toward 2.
        float f3 = estimate - ((estimate - (f2 / (estimate * estimate))) * 0.33333334f);
        return f3 - ((f3 - (f2 / (f3 * f3))) * 0.33333334f);
    }


    /**
     * Halves both packed float halves: (100f, 40f) becomes (50f, 20f), with the low half masked to
     * prevent sign extension.
     */
    public static final long halveSize(long size) {
        return (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >> 32)) / 2.0f)) << 32) | (Float.floatToRawIntBits(Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0f) & 4294967295L);
    }

    /**
     * Joins the set flag names with "|" in a fixed order, image, preview, video: 5 gives
     * "IMAGE_CAPTURE|PREVIEW" and 0 gives an empty string.
     */
    public static String captureTypesToString(int i) {
        ArrayList arrayList = new ArrayList();
        if ((i & 4) != 0) {
            arrayList.add("IMAGE_CAPTURE");
        }
        if ((i & 1) != 0) {
            arrayList.add("PREVIEW");
        }
        if ((i & 2) != 0) {
            arrayList.add("VIDEO_CAPTURE");
        }
        return String.join("|", arrayList);
    }

    /**
     * The unlocked read serves every call after the first; the lock and second check make sure
     * only one handler is created.
     */
    public static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (SocketListenerBase.class) {
            if (mainHandler == null) {
                // createAsync makes messages asynchronous, so they are not held back by
                // synchronization barriers on the main looper.
                mainHandler = Handler.createAsync(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    /**
     * Builds a 24-unit vector with two closed subpaths in the default solid fill, caches it, and
     * returns the cached icon on later calls.
     */
    public static final VectorIcon getNotificationsIcon() {
        VectorIcon icon = notificationsIcon;
        if (icon != null) {
            return icon;
        }
        VectorIconBuilder builder = new VectorIconBuilder("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        int i = VectorDefaults.DEFAULT_FILL_TYPE;
        SolidFill fill = new SolidFill(ColorValues.DEFAULT);
        PathBuilder path = new PathBuilder(0);
        path.moveTo(12.0f, 22.0f);
        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        path.horizontalLineToRelative(-4.0f);
        path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
        path.close();
        path.moveTo(18.0f, 16.0f);
        path.verticalLineToRelative(-5.0f);
        path.curveToRelative(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f);
        path.lineTo(13.5f, 4.0f);
        path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
        path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f);
        path.verticalLineToRelative(0.68f);
        path.curveTo(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f);
        path.verticalLineToRelative(5.0f);
        path.lineToRelative(-2.0f, 2.0f);
        path.verticalLineToRelative(1.0f);
        path.horizontalLineToRelative(16.0f);
        path.verticalLineToRelative(-1.0f);
        path.lineToRelative(-2.0f, -2.0f);
        path.close();
        VectorIconBuilder.addPath(builder, path.nodes, fill);
        VectorIcon b = builder.build();
        notificationsIcon = b;
        return b;
    }

    /**
     * Brackets a host with a colon unless it already starts with '[': "::1" becomes "[::1]" and
     * "example.com" is returned unchanged.
     */
    public static String bracketIpv6Host(String str) {
        Intrinsics.checkNotNullParameter(str, "host");
        return (!StringsKt.contains(str, ':', false) || StringsKt.startsWith(str, "[", false)) ? str : ObjectUtils.concatTriple("[", str, "]");
    }

    /**
     * Returns the 5-bit field at shift i2: (96, 5) gives 3.
     */
    public static final int extractBits(int i, int i2) {
        return (i >> i2) & 31;
    }

    /**
     * Character.isWhitespace excludes no-break spaces that isSpaceChar includes, so checking both
     * accepts either kind.
     */
    public static boolean isWhitespaceOrSpace(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /**
     * Not clamped: f5 = 0 gives f2, f5 = 1 gives f3, and lerp(10, 20, 0.25) is 12.5; values
     * outside 0..1 extrapolate.
     */
    public static final float lerp(float f2, float f3, float f5) {
        return ((1 - f5) * f2) + (f5 * f3);
    }

    /**
     * Math.round rounds halves up: lerpInt(0.5, 0, 3) is 0 + round(1.5) = 2.
     */
    public static final int lerpInt(float f2, int i, int i5) {
        return i + ((int) Math.round((double) (i5 - i) * f2));
    }

    /**
     * NaN or a scale of 1 or more returns the color unchanged; otherwise the alpha is scaled, so
     * alpha 0.8 with scale 0.5 becomes 0.4.
     */
    public static final long multiplyAlpha(float scale, long color) {
        if (Float.isNaN(scale) || scale >= 1.0f) {
            return color;
        }
        return ColorValues.withAlpha(ColorValues.alpha(color) * scale, color);
    }

    /**
     * The cast to T is erased, so the original throwable, checked or not, is thrown unchanged; the
     * RuntimeException return type only lets callers write throw, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
