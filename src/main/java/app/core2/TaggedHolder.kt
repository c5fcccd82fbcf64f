/*
 * Bundles many unrelated jobs into one holder whose integer kind decides what the first and second
 * fields contain, so each method works only on instances built by the matching constructor; on any
 * other kind its casts throw ClassCastException. Downloads run through download(): kind 3 pulls
 * fixed chunks with fetchChunk and writeChunk, and kind 5 streams a ranged HTTP response through
 * fetchRange and parseResponseError. Both kinds update shared progress only while holding a lock
 * on download.d, and both use a kind 4 instance as a shouldReport throttle. Polynomial arithmetic
 * (kind 28), text cursor stepping, WebSocket extension negotiation and camera use-case bookkeeping
 * each use their own pair of fields.
 */
package app.core2

import app.compose.a0_2
import app.compose.b2
import app.compose.l2_2
import app.compose.x0_2
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.util.Pair
import android.util.Range
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import app.core.AcceptedResponse
import app.core.ChunkResponse
import app.core.Download
import app.core.DownloadException
import app.core.DownloadProgress
import app.core.DownloadStatus
import app.core.DownloadTask
import app.core.ErrorBodyParser
import app.core.ErrorResponse
import app.core.FileTooLargeException
import app.core.HttpStatusException
import app.core.InterruptedTransferException
import app.core.MismatchResponse
import app.core.RecordChunk
import app.core.RemoteFileId
import app.core.RequestFactory
import app.core.ResponseClassifier
import app.core.ResumeMismatchException
import app.core.SessionTask
import app.core.SkippedResponse
import app.core.StatusProvider
import app.core.TransferSession
import app.core.TransferStatus
import app.core.TransientDownloadException
import app.core.UnexpectedResponse
import app.core.UnexpectedResponseException
import app.core.UnknownSizeResponse
import app.terminal.m0_2
import f0.e2_2
import f0.f2_2
import f0.r2_2
import f0.t2_2
import f0.w2_2
import f1.h0_2
import g2.i2_2
import g2.z0_2
import h2.k0_2
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Collections
import java.util.concurrent.CancellationException
import com.google.zxing.common.reedsolomon.GenericGF
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.internal.closeQuietly
import okhttp3.internal.delimiterOffset
import okhttp3.internal.okHttpName
import okhttp3.internal.trimSubstring
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketExtensions
import l1.r_2
import m.e1_2
import m.x_2
import m5.s_2
import m5.u_2
import o3.n1_2
import o3.o1_2
import okhttp3.Request
import s.f0_2
import s.f1_2
import okhttp3.Response
import y0.c0_2
import y0.d0_2
import z.q1_2

/**
 * Nearly every constructor fixes kind as a tag and stores its arguments in first and second, so a
 * maintainer must check which constructor built an instance before calling a method that casts
 * those fields.
 */
class TaggedHolder(@JvmField val kind: Int, @JvmField var first: Any?, @JvmField var second: Any?) : a8.h_2, StatusProvider, Flow<Any?>, Callback, k0_2, o1_2, m5.m_2, i0.c_2 {
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)
    constructor(view: ImageView) : this(26, view, null)
    /**
     * second is built from a callback that captures this, so it can only be assigned once the
     * primary constructor has run.
     */
    constructor(view: View) : this(0, view, null) {
        second = lazy(LazyThreadSafetyMode.NONE, u1.j_2(4, this))
    }
    constructor(download: Download, fetcher: h0_2) : this(3, download, fetcher)
    constructor(factory: RequestFactory, download: Download) : this(5, factory, download)
    constructor(cameraId: String) : this(12, cameraId, LinkedHashMap<String, r2_2>())
    constructor(error: String, input: String?) : this(1, error, input)
    constructor(cameraManager: s.i0_2) : this(21, cameraManager, null)
    constructor(keyOf: r_2) : this(24, keyOf, c0_2())
    constructor(requests: b3.b_2, node: n0.j_2) : this(29, node, requests)
    constructor(bounds: WindowInsetsAnimation.Bounds) : this(
        11,
        x4.b_2.c(bounds.lowerBound),
        x4.b_2.c(bounds.upperBound)
    )
    constructor(source: e2.r_2) : this(10, e2.q_2(source), source)
    /**
     * Both when blocks switch on the same kind, so kinds 6, 13, 14, 18 and 23 fill both fields.
     * Any other kind, including the kind 4 throttle used by download(), gets a2.c0_2(6) in first
     * and leaves second null.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        6 -> LinkedHashMap<Any?, Any?>()
        13 -> l3.c_2(0)
        14 -> g9.l_2(2)
        18 -> y0.h0_2()
        23 -> k0.a_2.a.g(ImageCaptureFailedForSpecificCombinationQuirk::class.java) as ImageCaptureFailedForSpecificCombinationQuirk?
        else -> a2.c0_2(6)
    }, when (kind) {
        6 -> LinkedHashMap<Any?, Any?>()
        13 -> l3.c_2(0)
        14 -> y0.s_2(16)
        18 -> y0.h0_2()
        23 -> k0.a_2.a.g(PreviewGreenTintQuirk::class.java) as PreviewGreenTintQuirk?
        else -> null
    })
    constructor(session: TransferSession) : this(7, TransferStatus(session), session)
    /**
     * Coefficients are stored highest degree first, and leading zeros are dropped so that index 0
     * holds the leading term. For example, [0, 0, 3, 1] becomes [3, 1] and [0, 0] becomes [0]. An
     * empty array is rejected.
     */
    constructor(field: GenericGF, coefficients: IntArray) : this(28, field, when {
        coefficients.isEmpty() -> throw IllegalArgumentException()
        // A single-element array or one whose first entry is already non-zero is kept as given,
        // without a copy.
        coefficients.size <= 1 || coefficients[0] != 0 -> coefficients
        else -> {
            var firstNonZero = 1
            while (firstNonZero < coefficients.size && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            // When every coefficient is zero the result is the one-element array [0], which
            // isZero() recognises by its first entry.
            if (firstNonZero == coefficients.size) {
                intArrayOf(0)
            } else {
                val trimmed = IntArray(coefficients.size - firstNonZero)
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.size)
                trimmed
            }
        }
    })

    /**
     * Applies each edit to the buffer in second, in list order, and then turns the buffer into a
     * new value that is stored in first and returned. If any edit throws, the exception is wrapped
     * with a description of the buffer, so later edits in the batch are never applied.
     */
    fun applyEdits(list: List<*>): g4.w_2 {
        // Declared outside the loop so that the catch block still knows which command was running
        // when the failure happened.
        var editCommand: g4.g_2? = null
        try {
            val size = list.size
            for (index in 0 until size) {
                editCommand = list[index] as g4.g_2
                editCommand.a(second as g4.h_2)
            }
        } catch (e1: Exception) {
            val builder = StringBuilder()
            val length = ((second as g4.h_2).f as d4.b_2).b()
            val composition = (second as g4.h_2).c().toString()
            val buffer = second as g4.h_2
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + m0_2.h(b4.e0_2.b(buffer.b, buffer.c)) + "):"
            )
            builder.append('\n')
            // The list of commands is written into the message, and the callback built from
            // editCommand receives the command that failed.
            list.joinTo(builder, "\n", transform = l2_2(editCommand, this) as (Any?) -> CharSequence)
            val message = builder.toString()
            throw RuntimeException(message, e1)
        }
        // The buffer is read again after all edits have run, so the text, selection and
        // composition come from its final state.
        val buffer = second as g4.h_2
        val text = (buffer.f as d4.b_2).toString()
        val annotatedText = b4.g_2(text)
        val current = second as g4.h_2
        val selection = b4.e0_2.b(current.b, current.c)
        // A reversed previous selection keeps the new selection reversed as well.
        val newSelection = if (!m0_2.g((first as g4.w_2).b)) {
            selection
        } else {
            b4.e0_2.b(m0_2.e(selection), m0_2.f(selection))
        }
        val value = g4.w_2(annotatedText, newSelection, (second as g4.h_2).c())
        first = value
        return value
    }

    /**
     * Reads the view's style attributes for defStyleAttr and applies them: a source drawable only
     * when the view has none yet, then the tint list and tint mode when the style defines them.
     */
    fun applyImageAttributes(defStyleAttr: Int) {
        val view = first as ImageView
        val attributes = b3.b_2.I(view.context, null, i.a_2.e, defStyleAttr)
        val typedArray = attributes.Q as TypedArray
        try {
            var drawable = view.drawable
            if (drawable == null) {
                // A resource id of -1 means the style gives no drawable, and in that case nothing
                // is loaded.
                val resourceId = typedArray.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = j.a_2.a(view.context, resourceId)
                    if (drawable != null) view.setImageDrawable(drawable)
                }
            }
            if (drawable != null) {
                x_2.a
            }
            if (typedArray.hasValue(2)) {
                view.imageTintList = attributes.q(2)
            }
            if (typedArray.hasValue(3)) {
                view.imageTintMode = x_2.b(typedArray.getInt(3, -1), null)
            }
        } finally {
            // Runs in finally, so it happens even when reading an attribute throws.
            attributes.M()
        }
    }

    /**
     * Applies the tint held in second to the current drawable using the view's drawable state.
     * When there is no drawable or no tint, nothing happens.
     */
    fun applyTintToDrawable() {
        val view = first as ImageView
        val drawable = view.drawable
        if (drawable != null) {
            x_2.a
        }
        if (drawable != null) {
            val tint = second as e1_2?
            if (tint != null) {
                m.o_2.c(drawable, tint, view.drawableState)
            }
        }
    }

    /**
     * A result reason of 0 posts the typeface to the callback. Any other reason posts that reason
     * code instead. Both paths run on the executor held in second, never on the caller's thread.
     */
    fun dispatchTypefaceResult(result: b5.h_2) {
        val executor = second as h0.f_2
        val callback = first as v1.g_2
        val reason = result.b
        if (reason == 0) {
            val typeface = result.a
            executor.execute(i0.h_2(1, callback, typeface))
            return
        }
        executor.execute(b5.a_2(callback, reason))
    }

    /**
     * Kind 8 asks the TextPaint for the cursor after offset (option 0, Paint.CURSOR_AFTER) across
     * the whole text. Other kinds step forward with d4.b_2.i and keep stepping while the character
     * just before the new position is whitespace, so trailing spaces never count as a word end.
     * The result is -1 when the steps run out.
     */
    fun nextWordEnd(offset: Int): Int {
        var position = offset
        when (kind) {
            8 -> {
                val paint: Paint = second as TextPaint
                val text = first as CharSequence
                return paint.getTextRunCursor(text, 0, text.length, false, position, 0)
            }
            else -> {
                do {
                    position = (second as d4.b_2).i(position)
                    if (position == -1) {
                        return -1
                    }
                } while (Character.isWhitespace((first as CharSequence)[position - 1]))
                return position
            }
        }
    }

    fun nextWordStart(offset: Int): Int {
        var position = offset
        when (kind) {
            8 -> {
                val paint: Paint = second as TextPaint
                val text = first as CharSequence
                // The first cursor is returned only if the paint can also find a cursor after it.
                // Otherwise the result is -1.
                val cursor = paint.getTextRunCursor(text, 0, text.length, false, position, 0)
                return if (cursor == -1 ||
                    (second as TextPaint).getTextRunCursor(text, 0, text.length, false, cursor, 0) == -1
                ) -1 else cursor
            }
            else -> {
                val text = first as CharSequence
                do {
                    position = (second as d4.b_2).i(position)
                    // A position equal to text.length has no character to start a word, so it also
                    // yields -1.
                    if (position == -1 || position == text.length) {
                        return -1
                    }
                } while (Character.isWhitespace(text[position]))
                return position
            }
        }
    }

    /**
     * The mirror of nextWordStart, using option 2 (Paint.CURSOR_BEFORE) for kind 8. Other kinds
     * step backward with d4.b_2.j until the character before the position is not whitespace.
     * Reaching 0 counts as failure because no character lies before it.
     */
    fun previousWordEnd(offset: Int): Int {
        var position = offset
        when (kind) {
            8 -> {
                val paint: Paint = second as TextPaint
                val text = first as CharSequence
                val cursor = paint.getTextRunCursor(text, 0, text.length, false, position, 2)
                return if (cursor == -1 ||
                    (second as TextPaint).getTextRunCursor(text, 0, text.length, false, cursor, 2) == -1
                ) -1 else cursor
            }
            else -> {
                do {
                    position = (second as d4.b_2).j(position)
                    if (position == -1 || position == 0) {
                        return -1
                    }
                } while (Character.isWhitespace((first as CharSequence)[position - 1]))
                return position
            }
        }
    }

    /**
     * Kind 8 returns the paint's cursor before offset directly. Other kinds step backward until
     * the character at the position is not whitespace, which places the result on the first letter
     * of a word.
     */
    fun previousWordStart(offset: Int): Int {
        var position = offset
        when (kind) {
            8 -> {
                val paint: Paint = second as TextPaint
                val text = first as CharSequence
                return paint.getTextRunCursor(text, 0, text.length, false, position, 2)
            }
            else -> {
                do {
                    position = (second as d4.b_2).j(position)
                    if (position == -1) {
                        return -1
                    }
                } while (Character.isWhitespace((first as CharSequence)[position]))
                return position
            }
        }
    }

    /**
     * Returns the span holder built up by b(), or null if no span has been added yet.
     */
    override fun a(): Any? = first as u_2?

    override fun b(sequence: CharSequence, start: Int, end: Int, metadata: s_2): Boolean {
        // When bit 4 of metadata.c is set, no span is added, but the method still returns true.
        if ((metadata.c and 4) > 0) return true
        // The first span wraps the text once. An input that is already Spannable is wrapped
        // directly, and any other text is copied into a SpannableString. Later calls add to the
        // same wrapper, even when a different sequence is passed in.
        if (first as u_2? == null) {
            first = u_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = m5.t_2(metadata)
        (first as u_2).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Starts from the list produced by the holder in first. When the source's index v is negative,
     * that list is returned unchanged. Otherwise the list is combined with an entry built from the
     * source at that index.
     */
    override fun c(integer: Int?): List<Any?> {
        val list = (first as k0_2).c(null)
        val source = second as i2_2
        val index = source.v
        if (index < 0) {
            return list
        }
        return t7.a_2.D(source, integer, index, source.D(index, source.b)) + list
    }

    /**
     * Coefficients are combined with XOR, so adding and subtracting give the same result. The
     * shorter array is aligned to the low-degree end. For example, [a, b, c] with [d, e] gives
     * lengthDiff 1 and the result [a, b^d, c^e].
     */
    fun addOrSubtract(other: TaggedHolder): TaggedHolder {
        val field = first as GenericGF
        if (field != other.first as GenericGF) throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        // A zero operand returns the other polynomial object itself, not a copy.
        if (isZero()) return other
        if (other.isZero()) return this
        var larger = second as IntArray
        var smaller = other.second as IntArray
        // On equal lengths the swap still happens. That is harmless, because lengthDiff is then 0
        // and every position is XORed.
        if (larger.size <= smaller.size) {
            val tmp = smaller
            smaller = larger
            larger = tmp
        }
        val sum = IntArray(larger.size)
        val lengthDiff = larger.size - smaller.size
        System.arraycopy(larger, 0, sum, 0, lengthDiff)
        for (index in lengthDiff until larger.size) {
            sum[index] = smaller[index - lengthDiff] xor larger[index]
        }
        // The secondary constructor trims the sum again, so cancelled leading terms drop out. For
        // example, [3, 1] plus [3, 2] gives [0, 3], which is stored as [3].
        return TaggedHolder(field, sum)
    }

    /**
     * Scalar 0 returns field.c and scalar 1 returns this. Any other scalar combines each
     * coefficient with it through field.multiply, keeping the same length and order.
     */
    fun scale(scalar: Int): TaggedHolder {
        val coefficients = second as IntArray
        val field = first as GenericGF
        if (scalar == 0) return field.c
        if (scalar == 1) return this
        val size = coefficients.size
        val product = IntArray(size)
        for (index in 0 until size) {
            product[index] = field.multiply(coefficients[index], scalar)
        }
        return TaggedHolder(field, product)
    }

    /**
     * Relies on the constructor's trimming, which leaves a leading 0 only in the one-element zero
     * polynomial.
     */
    fun isZero(): Boolean = (second as IntArray)[0] == 0

    /**
     * Degrees count from the end of the array. For coefficients [3, 1], degree 0 reads index 1
     * (value 1) and degree 1 reads index 0 (value 3). A degree above getDegree() gives a negative
     * index and throws.
     */
    fun getCoefficient(degree: Int): Int {
        val coefficients = second as IntArray
        return coefficients[coefficients.size - 1 - degree]
    }

    fun getDegree(): Int = (second as IntArray).size - 1

    /**
     * At x = 0 only the constant term remains. At x = 1 every power is 1, so the result is the XOR
     * of all coefficients. Otherwise the loop folds from the leading coefficient down in Horner
     * form: each step passes x and the running result to field.multiply, then XORs in the next
     * coefficient.
     */
    fun evaluate(x: Int): Int {
        val coefficients = second as IntArray
        if (x == 0) return getCoefficient(0)
        if (x == 1) {
            var result = 0
            for (coefficient in coefficients) result = result xor coefficient
            return result
        }
        var result = coefficients[0]
        for (index in 1 until coefficients.size) {
            result = ((first as GenericGF).multiply(x, result)) xor coefficients[index]
        }
        return result
    }

    // Throttles progress reports to one per 100 ms unless forced.
    fun shouldReport(force: Boolean): Boolean {
        // Locked on this, so the read of the last report time and its update happen together
        // across concurrent callers.
        synchronized(this) {
            val now = ((first as () -> Any?)() as Number).toLong()
            // Starts null on a fresh kind 4 holder, so the first call always reports. With last =
            // 1000 and now = 1050 the result is false, and at now = 1100 it is true and 1100
            // becomes the new last time.
            val last = second as Long?
            if (force || last == null || now - last >= 100L) {
                second = now
                return true
            }
        }
        return false
    }

    override fun close() {
        (second as TransferSession).j()
    }

    /**
     * Walks the linked set inside changes from its head index, reading each next index from bits
     * 31 to 61 of the link word. Int.MAX_VALUE ends the walk. The key of each element is counted,
     * and an element whose key has already been seen seven times is removed. For example, eight
     * elements sharing a key that starts uncounted keep the first seven and drop the eighth.
     */
    override fun d(changes: n1_2) {
        val counts = second as c0_2
        counts.a()
        val set = changes.P as y0.e0_2
        val elements = set.b
        val links = set.c
        var index = set.e
        while (index != Int.MAX_VALUE) {
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val element = elements[index]
            val key = (first as r_2).b(element)
            val slot = counts.d(key)
            // A key with no slot is treated as a count of 0.
            var count = if (slot >= 0) counts.c[slot] else 0
            // Removal happens only while the walk is on that element, and the next index was read
            // beforehand, so removing it does not break the traversal.
            if (count == 7) {
                changes.remove(element)
            } else {
                count++
                counts.h(count, key)
            }
            index = next
        }
    }

    override fun e() {
        val session = second as TransferSession
        session.e.execute(SessionTask(5, session))
    }

    override fun f(): DownloadStatus = first as TransferStatus

    override suspend fun collect(collector: FlowCollector<Any?>) {
        (first as Flow<Any?>).collect(e2.j_2(Ref.BooleanRef(), collector, second as suspend (Any?) -> Boolean, 1))
    }

    /**
     * Two values are compared by the keys that keyOf produces, not by the values themselves.
     */
    override fun h(left: Any?, right: Any?): Boolean {
        val keyOf = first as r_2
        return keyOf.b(left) == keyOf.b(right)
    }

    /**
     * Kind 3 runs the chunked transfer once, while kind 5 runs ranged HTTP fetches and may retry
     * them. In both branches download.a() is paired with download.c() in finally, and a download
     * whose d().f is already set returns download.c at once without any network work.
     */
    suspend fun download(onProgress: b2): Any? {
        when (kind) {
            3 -> {
                val download = first as Download
                download.a()
                try {
                    if (download.d().f) return download.c
                    val throttle = TaggedHolder(4)
                    val progressChannel = Mutex()
                    // The chunk task is launched and this call waits for it. Progress then gets
                    // its final update and a forced report, so the last state is always delivered
                    // even if the throttle suppressed earlier ones.
                    withContext(Dispatchers.IO, DownloadTask(this, throttle, onProgress, progressChannel, null) as suspend CoroutineScope.() -> Any?)
                    synchronized(download.d) {
                        download.e = DownloadProgress.a(download.e, 0L, null, null, null, 31)
                    }
                    if (throttle.shouldReport(true)) {
                        onProgress.f((first as Download).d().a, (first as Download).e())
                    }
                    return download.c
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    val error = a9.d_2.p(t)
                    // A resume mismatch calls download.f() before the error propagates. The
                    // finally block still runs afterwards.
                    if (error is ResumeMismatchException) {
                        download.f()
                    }
                    throw error
                } finally {
                    download.c()
                }
            }
            else -> {
                val download = second as Download
                download.a()
                try {
                    if (download.d().f) return download.c
                    // A single throttle is shared by all attempts, so the timing of reports
                    // carries over from one retry to the next.
                    val throttle = TaggedHolder(4)
                    var attempt = 0
                    while (true) {
                        try {
                            fetchRange(x0_2(throttle, onProgress, this, 2))
                            synchronized(download.d) {
                                download.e = DownloadProgress.a(download.e, 0L, null, null, null, 31)
                            }
                            onProgress.f(download.d().a, download.e())
                            return download.c
                        } catch (e: CancellationException) {
                            throw e
                        } catch (t: Throwable) {
                            val error = a9.d_2.p(t)
                            if (error is ResumeMismatchException) {
                                download.f()
                            }
                            // Only interrupted transfers are retried, at most three more times.
                            if (error !is TransientDownloadException || t !is InterruptedTransferException || attempt >= 3) {
                                throw error
                            }
                            // Checks the coroutine context between attempts, so a cancelled job
                            // stops instead of retrying.
                            coroutineContext.ensureActive()
                            attempt++
                        }
                    }
                } finally {
                    download.c()
                }
            }
        }
    }

    /**
     * Sends one request for the download and classifies the status, body length, ETag and
     * Content-Range against the current progress. Every outcome except AcceptedResponse ends here:
     * SkippedResponse returns without writing anything, and the others become specific exceptions.
     * The use block closes the response on every path.
     */
    suspend fun fetchRange(onChunk: x0_2) {
        val download = second as Download
        val progress = download.d()
        val call = (first as RequestFactory).h(download) as Call
        val response = z.d_2.h(call) as Response
        response.use {
            val etag = response.header("ETag")
            val status = response.code
            val body = response.body
            // A missing body is reported to the classifier as length -1.
            val contentLength = if (body != null) body.contentLength() else -1L
            val check = ResponseClassifier.t(status, contentLength, etag, response.header("Content-Range"), progress)
            if (check !is AcceptedResponse) {
                if (check == SkippedResponse.a) {
                    return
                }
                if (check == MismatchResponse.a) {
                    throw ResumeMismatchException()
                }
                if (check == UnknownSizeResponse.a) {
                    throw TransientDownloadException("The host didn't say how big the file is.", null)
                }
                if (check == UnexpectedResponse.a) {
                    throw TransientDownloadException(UnexpectedResponseException().message ?: "", UnexpectedResponseException())
                }
                if (check == ErrorResponse.a) {
                    throw parseResponseError(response)
                }
                // Reached only by a classifier outcome that none of the checks above match.
                throw NoWhenBranchMatchedException()
            }
            download.b(check.b)
            // When the accepted result sets c, the progress record is replaced with one holding
            // the new ETag, inside the same lock that other progress writers use.
            if (check.c) {
                synchronized(download.d) {
                    download.e = DownloadProgress(etag, check.b, 39)
                }
            }
            // The response is handed on while still inside use, so the body has to be consumed
            // before the response is closed.
            coroutineScope(a0_2(this, check.b, onChunk, call, response, check.a, null) as suspend CoroutineScope.() -> Any?)
        }
    }

    /**
     * Never returns anything. It always throws, using the message in first and a shortened copy of
     * the input in second.
     */
    override fun toInstant(): a8.d_2 {
        throw a8.e_2((first as String) + " when parsing an Instant from \"" + a8.f_2.l(64, second as String) + "\"")
    }

    /**
     * Turns an error response into an exception with a fixed order of preference. A JSON body
     * whose detail object has both size and limit produces FileTooLargeException with those
     * numbers. Otherwise status 413 produces one from the download's own spec, with a missing
     * limit becoming 0. Any other status becomes a TransientDownloadException wrapping
     * HttpStatusException, carrying the body's error text or an empty string.
     */
    fun parseResponseError(response: Response): DownloadException {
        val status = response.code
        // Any failure while reading the body, as well as a missing body or source, leaves an empty
        // string. Parsing that may give no JSON, so classification then relies only on the status.
        val body: String = try {
            val responseBody = response.body
            if (responseBody != null) {
                val source = responseBody.source()
                if (source != null) {
                    source.request(65536L)
                    source.buffer.readUtf8()
                } else {
                    ""
                }
            } else {
                ""
            }
        } catch (_: Exception) {
            ""
        }
        val json = ErrorBodyParser.b(body)
        val detail = if (json != null) i3.c_2.G(json, "detail") else null
        var sizeAndLimit: kotlin.Pair<Any?, Any?>? = null
        if (detail != null) {
            val size = i3.c_2.E(detail, "size")
            if (size != null) {
                val limit = i3.c_2.E(detail, "limit")
                if (limit != null) {
                    sizeAndLimit = kotlin.Pair(size, limit)
                }
            }
        }
        if (sizeAndLimit != null) {
            return FileTooLargeException(
                (sizeAndLimit.first as Number).toLong(),
                (sizeAndLimit.second as Number).toLong()
            )
        }
        val spec = (second as Download).a_3
        if (status == 413) {
            return FileTooLargeException(spec.c, spec.d ?: 0L)
        }
        val errorText = if (json != null) i3.c_2.Q(json, "error") else null
        val errorFromStatusCode: Throwable = HttpStatusException(status, errorText ?: "", null)
        return TransientDownloadException(errorFromStatusCode.message ?: "", errorFromStatusCode)
    }

    /**
     * Finishes a WebSocket handshake response. It validates the response, opens the exchange's
     * streams, negotiates permessage-deflate from Sec-WebSocket-Extensions, stores the result on
     * the socket and then starts it. If validation fails, the failure is reported, the response is
     * closed, the exchange is released and the method returns before any parsing.
     */
    override fun onResponse(call: Call, response: Response) {
        val exchange = response.exchange
        val streams: RealWebSocket.Streams
        try {
            (first as RealWebSocket).checkUpgradeSuccess(response, exchange)
            streams = exchange!!.newWebSocketStreams()
        } catch (e: IOException) {
            (first as RealWebSocket).failWebSocket(e, response)
            response.closeQuietly()
            exchange?.webSocketUpgradeFailed()
            return
        }
        val headers = response.headers
        val size = headers.size
        var perMessageDeflate = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unexpectedValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null
        // Every header with this name is parsed, and each may list several extensions. Each
        // extension runs to the next comma, and its name ends at the first semicolon.
        for (index in 0 until size) {
            if (headers.name(index).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                val header = headers.value(index)
                var pos = 0
                while (pos < header.length) {
                    val extensionEnd = header.delimiterOffset(',', pos)
                    val extensionTokenEnd = header.delimiterOffset(';', pos, extensionEnd)
                    val extension = header.trimSubstring(pos, extensionTokenEnd)
                    pos = extensionTokenEnd + 1
                    if (extension.equals("permessage-deflate", ignoreCase = true)) {
                        // A second permessage-deflate offer is marked unexpected, but its
                        // parameters are still parsed into the same variables.
                        if (perMessageDeflate) {
                            unexpectedValues = true
                        }
                        while (pos < extensionEnd) {
                            val parameterEnd = header.delimiterOffset(';', pos, extensionEnd)
                            val equals = header.delimiterOffset('=', pos, parameterEnd)
                            val name = header.trimSubstring(pos, equals)
                            var value: String?
                            if (equals < parameterEnd) {
                                value = header.trimSubstring(equals + 1, parameterEnd)
                                if (value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                                    value = value.substring(1, value.length - 1)
                                }
                            } else {
                                value = null
                            }
                            pos = parameterEnd + 1
                            // A repeated parameter, a window-bits value that is missing or not an
                            // integer, or a no-context-takeover flag given a value all set
                            // unexpectedValues. Parameter names are matched without regard to
                            // case.
                            if (name.equals("client_max_window_bits", ignoreCase = true)) {
                                if (clientMaxWindowBits != null) unexpectedValues = true
                                clientMaxWindowBits = if (value != null) value.toIntOrNull() else null
                                if (clientMaxWindowBits == null) unexpectedValues = true
                            } else if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                                if (clientNoContextTakeover) unexpectedValues = true
                                if (value != null) unexpectedValues = true
                                clientNoContextTakeover = true
                            } else if (name.equals("server_max_window_bits", ignoreCase = true)) {
                                if (serverMaxWindowBits != null) unexpectedValues = true
                                serverMaxWindowBits = if (value != null) value.toIntOrNull() else null
                                if (serverMaxWindowBits == null) unexpectedValues = true
                            } else if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                                if (serverNoContextTakeover) unexpectedValues = true
                                if (value != null) unexpectedValues = true
                                serverNoContextTakeover = true
                            } else {
                                unexpectedValues = true
                            }
                        }
                        perMessageDeflate = true
                    } else {
                        unexpectedValues = true
                    }
                }
            }
        }
        val extensions = WebSocketExtensions(
            perMessageDeflate,
            clientMaxWindowBits,
            clientNoContextTakeover,
            serverMaxWindowBits,
            serverNoContextTakeover,
            unexpectedValues
        )
        (first as RealWebSocket).extensions = extensions
        val serverBits = serverMaxWindowBits
        // The negotiation is refused when anything unexpected appeared, when the server sent
        // client_max_window_bits at all, or when server_max_window_bits falls outside 8..15. For
        // example, "permessage-deflate; server_max_window_bits=10" passes, and a value of 16
        // fails. The socket's queue is cleared and close code 1010 is sent under the socket's
        // lock.
        if (unexpectedValues || clientMaxWindowBits != null || (serverBits != null && serverBits !in 8..15)) {
            val webSocket = first as RealWebSocket
            synchronized(webSocket) {
                webSocket.messageAndCloseQueue.clear()
                webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }
        // Setup continues even after a refused negotiation. Any exception during stream setup or
        // the listener's open callback is reported to the socket as a failure without a response.
        try {
            val name = okHttpName + " WebSocket " + ((second as Request).url as HttpUrl).redact()
            (first as RealWebSocket).initReaderAndWriter(name, streams)
            val webSocket = first as RealWebSocket
            webSocket.listener.onOpen(webSocket, response)
            (first as RealWebSocket).loopReader()
        } catch (e: Exception) {
            (first as RealWebSocket).failWebSocket(e, null)
        }
    }

    /**
     * A cancellation from target 2 gets only a short log line. Any other failure is logged
     * together with the target and the throwable.
     */
    override fun t(th: Throwable) {
        val target = (first as n0.j_2).f
        if (target == 2 && th is CancellationException) {
            z.d_2.o("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
            return
        }
        z.d_2.O("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + g0.d_2.r(target), th)
    }

    override fun toString(): String = when (kind) {
        11 -> "Bounds{lower=" + first as x4.b_2 + " upper=" + second as x4.b_2 + "}"
        // Prints the polynomial from the highest degree down and skips zero terms. A coefficient
        // is shown as 1, a or a^n, using field.log of the coefficient. The constant part is
        // omitted for a coefficient of 1 except at degree 0, so a term of 1 at degree 1 prints as
        // just "x".
        28 -> {
            if (isZero()) {
                "0"
            } else {
                // The capacity is only a sizing guess. The builder grows as needed.
                val sb = StringBuilder(getDegree() * 8)
                for (degree in getDegree() downTo 0) {
                    var coefficient = getCoefficient(degree)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            if (degree == getDegree()) {
                                sb.append("-")
                            } else {
                                sb.append(" - ")
                            }
                            coefficient = -coefficient
                        } else if (sb.isNotEmpty()) {
                            sb.append(" + ")
                        }
                        if (degree == 0 || coefficient != 1) {
                            val field = first as GenericGF
                            if (coefficient == 0) {
                                throw IllegalArgumentException()
                            }
                            val alphaPower = field.log(coefficient)
                            if (alphaPower == 0) {
                                sb.append('1')
                            } else if (alphaPower == 1) {
                                sb.append('a')
                            } else {
                                sb.append("a^")
                                sb.append(alphaPower)
                            }
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                sb.append('x')
                            } else {
                                sb.append("x^")
                                sb.append(degree)
                            }
                        }
                    }
                }
                sb.toString()
            }
        }
        else -> super.toString()
    }

    override fun onFailure(call: Call, e: IOException) {
        (first as RealWebSocket).failWebSocket(e, null)
    }

    /**
     * Passes the completed request to the handler held in the P field of the b3.b_2 stored in
     * second.
     */
    override fun v(result: Any?) {
        val request = result as n0.k_2
        ((second as b3.b_2).P as n0.d_2).c(request)
    }

    fun getInputMethodManager(): InputMethodManager = (second as Lazy<*>).value as InputMethodManager

    /**
     * An id that was never added returns false rather than throwing.
     */
    fun isUseCaseAttached(useCaseId: String): Boolean {
        val map = second as LinkedHashMap<String, r2_2>
        if (!map.containsKey(useCaseId)) return false
        return map[useCaseId]!!.e
    }

    /**
     * An id that is not in the map is ignored, so this method never adds entries. The replacement
     * entry copies the e and f flags from the old one, so updating a configuration never changes
     * those flags.
     */
    fun updateUseCase(useCaseId: String, sessionConfig: f2_2, useCaseConfig: t2_2, streamSpec: f0.l_2?, captureTypes: List<*>?) {
        val map = second as LinkedHashMap<String, r2_2>
        if (!map.containsKey(useCaseId)) return
        val updated = r2_2(sessionConfig, useCaseConfig, streamSpec, captureTypes)
        val previous = map[useCaseId]!!
        updated.e = previous.e
        updated.f = previous.f
        map[useCaseId] = updated
    }

    /**
     * Collects the entries whose e flag is set, in map insertion order, and logs their ids along
     * with the camera id held in first.
     */
    fun getAttachedUseCases(): e2_2 {
        val userCase = e2_2()
        val value = ArrayList<Any?>()
        for ((key, value2) in (second as LinkedHashMap<String, r2_2>)) {
            if (value2.e) {
                userCase.a(value2.a)
                value.add(key)
            }
        }
        z.d_2.o("UseCaseAttachState", "All use case: " + value + " for camera: " + (first as String))
        return userCase
    }

    /**
     * Requires both f and e to be set. The log text calls these active and attached.
     */
    fun getActiveUseCases(): e2_2 {
        val userCase = e2_2()
        val value = ArrayList<Any?>()
        for ((key, value2) in (second as LinkedHashMap<String, r2_2>)) {
            if (value2.f && value2.e) {
                userCase.a(value2.a)
                value.add(key)
            }
        }
        z.d_2.o("UseCaseAttachState", "Active and attached use case: " + value + " for camera: " + (first as String))
        return userCase
    }

    /**
     * Returns a read-only snapshot of the a values of entries with e set. Later changes to the map
     * do not show up in it.
     */
    fun getEnabledValues(): Collection<Any?> {
        val value = ArrayList<Any?>()
        for ((_, value2) in (second as LinkedHashMap<String, r2_2>)) {
            if (value2.e) {
                value.add(value2.a)
            }
        }
        return Collections.unmodifiableCollection(value)
    }

    fun getEnabledSpecs(): Collection<Any?> {
        val value = ArrayList<Any?>()
        for ((_, value2) in (second as LinkedHashMap<String, r2_2>)) {
            if (value2.e) {
                value.add(value2.b)
            }
        }
        return Collections.unmodifiableCollection(value)
    }

    fun validateEntry(key: z0_2) {
        val set = (second as y0.h0_2).g(key) ?: return
        if (set is d0_2) {
            val values = set.a
            if (set.b > 0) {
                values[0] ?: throw NullPointerException("null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap")
                throw ClassCastException()
            }
            return
        }
        throw ClassCastException()
    }

    /**
     * Builds the final stream spec for each use case. Attached use cases keep their existing specs
     * and are also described as surfaces. New use cases get specs chosen by the
     * supported-combination table for this camera, which also sees the attached surfaces. Attached
     * specs are copied first and suggested ones are laid over them, so a use case that received a
     * new suggestion ends up with the suggestion.
     */
    fun buildBindings(
        cameraMode: Int,
        cameraInfoInternal: f0.a0_2,
        newUseCases: ArrayList<*>,
        attachedUseCases: ArrayList<*>,
        cameraConfig: f0.u_2,
        targetFrameRate: Range<*>,
        useFeatureCombination: Boolean
    ): j0.j_2 {
        val attachedSurfaces = ArrayList<Any?>()
        val cameraId = cameraInfoInternal.g()
        val useCaseToStreamSpec = LinkedHashMap<Any?, Any?>()
        val surfaceToUseCase = LinkedHashMap<Any?, Any?>()
        // Each attached use case must already have a stream spec and resolution, or the call
        // fails. Its surface description is stored against the use case and is later used to map
        // suggested attached specs back to it.
        for (element in attachedUseCases) {
            val useCase = element as q1_2
            val streamSpec = useCase.h
                ?: throw IllegalArgumentException("Attached stream spec cannot be null for already attached use cases.")
            val combinations = second as f0_2? ?: throw IllegalStateException("Required value was null.")
            val imageFormat = useCase.g.s()
            val resolution = useCase.h?.a
                ?: throw IllegalArgumentException("Attached surface resolution cannot be null for already attached use cases.")
            val dynamicRange = useCase.g.j()
            val cameraCombinations = combinations.b.get(cameraId) as f1_2?
            t7.a_2.E("No such camera id in supported combination list: " + cameraId, cameraCombinations != null)
            val sizeDefinition = cameraCombinations!!.l(imageFormat)
            val surfaceConfig = t7.a_2.w0(
                imageFormat,
                resolution,
                sizeDefinition,
                cameraMode,
                f0.l2_2.CAPTURE_SESSION_TABLES,
                dynamicRange
            )
            val format = useCase.g.s()
            val size = useCase.h?.a!!
            val streamDynamicRange = streamSpec.c
            val captureTypes = r0.d_2.G(useCase)
            val implementationOptions = streamSpec.f
            val sessionType = useCase.g.i(t2_2.y, 0) as Int
            val frameRate = useCase.g.i(t2_2.z, f0.l_2.h) as Range<*>?
                ?: throw IllegalArgumentException("Required value was null.")
            val isStrictFrameRate = useCase.g.i(t2_2.A, false) as Boolean
            val surfaceInfo = f0.e_2(
                surfaceConfig,
                format,
                size,
                streamDynamicRange,
                captureTypes,
                implementationOptions,
                sessionType,
                frameRate,
                isStrictFrameRate
            )
            attachedSurfaces.add(surfaceInfo)
            surfaceToUseCase[surfaceInfo] = useCase
            useCaseToStreamSpec[useCase] = streamSpec
        }
        val pair = Pair(useCaseToStreamSpec, surfaceToUseCase)
        val attachedSurfaceMap = pair.second as Map<Any?, Any?>
        val configPairs = j0.g_2.x(
            newUseCases,
            cameraConfig.i(f0.u_2.b, w2_2.a) as w2_2,
            first as s.i0_2,
            targetFrameRate
        )
        val newCameraId = cameraInfoInternal.g()
        val suggestedSpecs = LinkedHashMap<Any?, Any?>()
        val maxSupportedFrameRate: Int
        if (!newUseCases.isEmpty()) {
            val configToUseCase = LinkedHashMap<Any?, Any?>()
            val configToSizes = LinkedHashMap<Any?, Any?>()
            var sensorRect: Rect? = null
            // The sensor rect is optional. A NullPointerException while reading it leaves
            // sensorSize null, and the size resolver is built without it.
            try {
                sensorRect = cameraInfoInternal.p()
            } catch (e: NullPointerException) {
                // No sensor rect available; sizes are resolved without it.
            }
            val sensorSize = if (sensorRect != null) g0.f_2.f(sensorRect) else null
            val sizeResolver = b3.b_2(cameraInfoInternal, sensorSize)
            var isStabilizationOn = false
            for (element in newUseCases) {
                val useCase = element as q1_2
                val configs = configPairs.get(useCase) as j0.f_2?
                    ?: throw IllegalArgumentException("Required value was null.")
                val config = useCase.n(cameraInfoInternal, configs.a, configs.b)
                configToUseCase[config] = useCase
                configToSizes[config] = sizeResolver.A(config)
                // Only use cases of these two types affect the stabilization flag, and each one
                // found overwrites the value set by the previous one.
                if (useCase is z.f1_2 || useCase is r0.d_2) {
                    isStabilizationOn = config.u() == 2
                }
            }
            val combinations = second as f0_2? ?: throw IllegalStateException("Required value was null.")
            val attachedSurfaceList = ArrayList<Any?>(attachedSurfaceMap.keys)
            var hasFlaggedUseCase = false
            for (element in newUseCases) {
                if (j0.g_2.B(element as q1_2)) {
                    hasFlaggedUseCase = true
                    break
                }
            }
            // Fails if no new use case produced a config, although this point is only reached when
            // newUseCases is not empty.
            t7.a_2.E("No new use cases to be bound.", !configToSizes.isEmpty())
            val cameraCombinations = combinations.b.get(newCameraId) as f1_2?
            t7.a_2.E("No such camera id in supported combination list: " + newCameraId, cameraCombinations != null)
            val specs = cameraCombinations!!.j(
                cameraMode,
                attachedSurfaceList,
                configToSizes,
                isStabilizationOn,
                hasFlaggedUseCase,
                useFeatureCombination
            )
            val newSpecs = specs.a
            val attachedSpecs = specs.b
            maxSupportedFrameRate = specs.c
            // The table returns specs keyed by config, and configToUseCase maps them back to use
            // cases. A config without a spec fails with the null-value message.
            for ((key, value) in configToUseCase) {
                val spec = newSpecs.get(key) ?: throw IllegalArgumentException("Required value was null.")
                suggestedSpecs[value] = spec
            }
            // Suggested specs for attached surfaces are kept only when the surface belongs to one
            // of the attached use cases collected above.
            for ((key, value) in attachedSpecs) {
                if (attachedSurfaceMap.containsKey(key)) {
                    val useCase = attachedSurfaceMap.get(key) ?: throw IllegalArgumentException("Required value was null.")
                    suggestedSpecs[useCase] = value
                }
            }
        } else {
            // With no new use cases the table is never consulted, and the frame-rate limit is
            // reported as Int.MAX_VALUE.
            maxSupportedFrameRate = Int.MAX_VALUE
        }
        val attachedSpecMap = pair.first as Map<Any?, Any?>
        val result = LinkedHashMap<Any?, Any?>(attachedSpecMap)
        result.putAll(suggestedSpecs)
        return j0.j_2(result, maxSupportedFrameRate)
    }

    companion object {
        @JvmStatic
        fun writeChunk(holder: TaggedHolder, chunk: ChunkResponse, offset: Long, file: RandomAccessFile) {
            val download = holder.first as Download
            val total = chunk.c
            val remote = RemoteFileId(total, chunk.j)
            // A chunk with no data is treated as empty, which passes the check only when offset
            // has reached or passed total.
            val data = chunk.g ?: ByteArray(0)
            val expected = download.d().c
            if (remote != (expected ?: remote) || chunk.d != offset ||
                data.size.toLong() != Math.max(0L, Math.min(40960L, total - offset))
            ) {
                throw ResumeMismatchException()
            }
            // Bytes are written at the exact offset, so chunks may arrive in any order without
            // moving data already written.
            file.seek(offset)
            file.write(data)
            val update: (Any?) -> Any? = RecordChunk(offset, remote, data)
            // The progress record is updated under the same lock as other progress writers, and
            // only after the bytes are in the file.
            synchronized(download.d) {
                download.e = update(download.e) as DownloadProgress
            }
        }

        // Fetches a chunk, retrying once when the first attempt fails transiently.
        @JvmStatic
        suspend fun fetchChunk(holder: TaggedHolder, offset: Long): ChunkResponse {
            val fetcher = holder.second as h0_2
            try {
                return fetcher.f(offset) as ChunkResponse
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                val error = a9.d_2.p(t)
                // Only a transient failure leads to the single retry. Any other failure is
                // rethrown at once after a9.d_2.p.
                if (error !is TransientDownloadException) {
                    throw error
                }
            }
            // The second attempt has no handler of its own, so its failure reaches the caller
            // directly.
            return fetcher.f(offset) as ChunkResponse
        }
    }
}
