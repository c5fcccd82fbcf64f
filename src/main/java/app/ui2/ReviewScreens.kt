@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AgentInfo
import app.core.Annotation
import app.core.InboxGroup
import app.core.Review
import app.core.ViewerSelection
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import java.util.UUID

/*
 * The review of a file in the viewer: "Annotate" on the page's selection, the annotation dialog,
 * the marks on the page, and the review sheet that lists the annotations and sends the review to
 * an agent's pane, through the first-commit pieces (ReviewSheet, ScreenContentLambda, KeyRowContent
 * kind 1, AnnotationRow, PickerLambda kind 2) under the frames of their lost composables; d.b_2
 * cases 4 and 5 (out) are followed here.
 */

private fun reviewColor(color: Long) = Color(color.toULong())

/** An annotation's lines as the review shows them: "L3" for one line, "L3–5" for several. */
fun reviewLinesLabel(annotation: Annotation): String =
    if (annotation.end <= annotation.start) "L${annotation.start}" else "L${annotation.start}–${annotation.end}"

/**
 * The text that goes to the agent: the file, then each annotation in the review's order with its
 * number, lines, quoted text and comment, then the overall comment.
 */
fun reviewPrompt(path: String, review: Review): String {
    val sb = StringBuilder("Review of ").append(path).append(":\n")
    review.sortedAnnotations().forEachIndexed { index, item ->
        val annotation = item as Annotation
        sb.append('\n').append(index + 1).append(". ").append(reviewLinesLabel(annotation)).append('\n')
        for (line in annotation.quote.lines()) sb.append("> ").append(line).append('\n')
        if (annotation.comment.isNotBlank()) sb.append(annotation.comment.trim()).append('\n')
    }
    if (review.overall.isNotBlank()) sb.append('\n').append(review.overall.trim()).append('\n')
    return sb.toString().trimEnd()
}

/**
 * The review of the file at [path] in the viewer: the review itself, the annotation being edited
 * (with true while it isn't in the review yet), the page's last selection as the bridge reported
 * it, whether the sheet is open, and the viewer's page ([holder]).
 */
class ViewerReview(val path: String) {
    val holder = ViewerHolder()
    val review = mutableStateOf(Review())
    val editing = mutableStateOf<Pair<Annotation, Boolean>?>(null)
    val selection = mutableStateOf<ViewerSelection?>(null)
    val open = mutableStateOf(false)
    val toast = ToastHost()

    /** The file's modification time, stamped on new annotations. */
    var mtime = 0L

    /** The review's marks for the page, numbered as the sheet numbers them. */
    fun marks(): List<ViewerMark> = review.value.sortedAnnotations().mapIndexed { index, item ->
        val annotation = item as Annotation
        ViewerMark(index + 1, annotation.start, annotation.end)
    }

    /** "Annotate" in the page's selection menu (CallbackAction kind 0, as AnnotateAction). */
    fun annotate(context: Context) = AnnotateAction(holder) { startAnnotation(context, it) }.invoke()

    /**
     * A new annotation on [selection], or else on the last selection the page reported (d.b_2
     * case 4); with none, only the "select first" toast shows.
     */
    fun startAnnotation(context: Context, selection: ViewerSelection?) {
        val picked = selection ?: this.selection.value
        if (picked == null) {
            toast.show(context.getString(R.string.annotate_select_first))
            return
        }
        editing.value = Annotation(UUID.randomUUID().toString(), picked.start, picked.end, picked.text, "", mtime) to true
    }

    /** Saves [saved] over the annotation with its id, or adds it (d.b_2 case 5); the page's selection is cleared. */
    fun save(saved: Annotation) {
        @Suppress("UNCHECKED_CAST")
        val annotations = review.value.annotations as List<Annotation>
        val index = annotations.indexOfFirst { it.annotationId == saved.annotationId }
        val list = if (index >= 0) annotations.toMutableList().also { it[index] = saved } else annotations + saved
        review.value = Review(list, review.value.overall)
        holder.pane?.evaluateJavascript("window.hmob.clearSelection()", null)
        editing.value = null
    }

    /** "Go to" (a2.q_2's default kind on its own; that class is out, see README): the sheet closes and the page shows the annotation's first line. */
    fun goTo(line: Int) {
        open.value = false
        holder.pane?.evaluateJavascript("window.hmob.scrollToLine($line)", null)
    }
}

/** The viewer's top-bar button that opens the review sheet, with the number of annotations. */
@Composable
fun ReviewButton(reviewer: ViewerReview) {
    TextButton(onClick = { reviewer.open.value = true }, modifier = Modifier.testTag("files.viewer.review")) {
        Text(stringResource(R.string.review_annotations) + " " + reviewer.review.value.annotations.size)
    }
}

/**
 * Over the viewer: its toast (the "select first" of d.b_2 case 4), the annotation dialog while one
 * is edited, and the review sheet while it is open.
 */
@Composable
fun ReviewLayer(host: HostManager, pane: String, reviewer: ViewerReview) {
    reviewer.toast.ShowToast(Modifier, currentComposer, 0)
    reviewer.editing.value?.let { (annotation, isNew) -> AnnotationDialog(reviewer, annotation, isNew) }
    val onUpdate = remember(reviewer) { { review: Review -> reviewer.review.value = review } }
    val onEdit = remember(reviewer) { { annotation: Annotation -> reviewer.editing.value = annotation to false } }
    val onGoTo = remember(reviewer) { { line: Int -> reviewer.goTo(line) } }
    val onClose = remember(reviewer) { { reviewer.open.value = false } }
    val onSent = remember(reviewer) { { reviewer.review.value = Review() } }
    ReviewScreen(host, reviewer.review.value, reviewer.path, pane, reviewer.path.substringAfterLast('/'), reviewer.open.value, onUpdate, onEdit, onGoTo, onClose, onSent)
}

/** The annotation being edited in [reviewer]'s dialog: Delete takes it out of the review, Save keeps the comment. */
@Composable
fun AnnotationDialog(reviewer: ViewerReview, annotation: Annotation, isNew: Boolean) {
    val onDelete = remember(reviewer, annotation) { { reviewer.review.value = reviewer.review.value.removeAnnotation(annotation.annotationId) } }
    val onDismiss = remember(reviewer) { { reviewer.editing.value = null } }
    annotationEditor(annotation, isNew, reviewer::save, onDelete, onDismiss)
}

/**
 * The annotation dialog (its restart lambda is AnnotationRow variant 1): the comment it edits, its
 * body (AnnotationRow: lines, quoted text, comment, Delete unless [readOnly]) and its buttons
 * (PickerLambda kind 2: Cancel, Save once the comment isn't blank).
 */
@Composable
fun annotationEditor(annotation: Annotation, readOnly: Boolean, onChange: (Annotation) -> Unit, onDelete: () -> Unit, onDismiss: () -> Unit) {
    val comment = remember(annotation) { mutableStateOf(annotation.comment) }
    val body = remember(annotation, comment, readOnly, onDelete, onDismiss) { AnnotationRow(annotation, comment, readOnly, onDelete, onDismiss) }
    val buttons = remember(onDismiss, onChange, annotation, comment) { PickerLambda(onDismiss, onChange, annotation, comment) }
    HmDialog(onDismiss, reviewLinesLabel(annotation), { body.invoke(currentComposer, 0) }) {
        buttons.invoke(this, currentComposer, 0)
    }
}

/** Label of the annotation dialog's delete button (AnnotationRow). */
val annotationDeleteLabel: @Composable RowScope.() -> Unit = piece(androidx.compose.runtime.internal.composableLambdaInstance(-1980434597, false, app.ui.ContentLambda(9)))

/** A headline of the review sheet (the frame of the lost composable that ReviewSheet calls); it restarts through [AgentActionHandler] mode 2. */
@Composable
@NonRestartableComposable
fun HeaderText(text: String) {
    val composer = currentComposer.startRestartGroup(-1052430735)
    Text(text, Modifier.padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 6.dp), color = reviewColor(ColorPalette.accentCyan), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    composer.endRestart(AgentActionHandler(2, text))
}

/** Label of the review sheet's clear button (ReviewSheet): app/ui/ContentLambda case 7. */
val clearButtonContent: @Composable RowScope.() -> Unit = piece(composableLambdaInstance(-1295388076, false, app.ui.ContentLambda(7)))

/** Case 7 of MultiAction (d2.s1_2 in ReviewSheet; out, see README) on its own: an annotation's Delete in the review sheet. */
class AnnotationRemoveAction(val onUpdate: (Review) -> Unit, val review: Review, val annotation: Annotation) : () -> Unit {
    override fun invoke() = onUpdate(review.removeAnnotation(annotation.annotationId))
}

/** Case 28 of a2.q_2 (out) on its own: the review's overall comment typed. */
class OverallChangeAction(val onUpdate: (Review) -> Unit, val review: Review) : (String) -> Unit {
    override fun invoke(text: String) = onUpdate(Review(review.annotations, text))
}

/** Kind 19 of the lambda group d2.g4_2 (not in the tree) on its own: the review's preview opened or closed. */
class PreviewToggleAction(val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}

/** Kind 20 of the lambda group d2.g4_2 (not in the tree) on its own: the review sheet's Clear asks for the review to be cleared. */
class ClearRequestAction(val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}

/**
 * The review sheet over the page while [open] (the frame of the lost ReviewScreen, composed again
 * by ScreenContentLambda): the sheet titled [title] with its Send button (KeyRowContent kind 1) and
 * its body (ReviewSheet: the error, the annotations of [review] with Go to ([onGoTo]) and Delete,
 * a tap on one edits it ([onEdit]), the overall comment, the press-Return check, the preview of the
 * text that goes, Clear); above the body the agent panes to send to, [pane] first when it runs
 * one. [onUpdate] takes the changed review; a sent review closes the sheet ([onClose]) and is done
 * with ([onSent]).
 */
@Composable
@NonRestartableComposable
fun ReviewScreen(
    host: HostManager, review: Review, path: String, pane: String, title: String, open: Boolean,
    onUpdate: (Review) -> Unit, onEdit: (Annotation) -> Unit, onGoTo: (Int) -> Unit, onClose: () -> Unit, onSent: () -> Unit,
) {
    val composer = currentComposer.startRestartGroup(-1575328118)
    if (open) {
        // The sheet takes every tap over the page.
        Box(Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null) {}.background(reviewColor(ColorPalette.primaryColor))) {
            ReviewScreenBody(host, review, path, pane, title, onUpdate, onEdit, onGoTo, onClose, onSent)
        }
    }
    composer.endRestart(ScreenContentLambda(host, review, path, pane, title, open, onUpdate, onEdit, onGoTo, onClose, onSent, 0))
}

@Composable
private fun ReviewScreenBody(
    host: HostManager, review: Review, path: String, pane: String, title: String,
    onUpdate: (Review) -> Unit, onEdit: (Annotation) -> Unit, onGoTo: (Int) -> Unit, onClose: () -> Unit, onSent: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val status = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val pressReturn = remember { mutableStateOf(true) }
    val previewOpen = remember { mutableStateOf(false) }
    val clearPending = remember { mutableStateOf(false) }
    val target = remember { mutableStateOf<String?>(null) }
    if (clearPending.value) {
        SideEffect {
            clearPending.value = false
            onUpdate(Review())
        }
    }
    // The agents to send to are read when the sheet opens; the browsed pane is the first choice when it runs one.
    LaunchedEffect(Unit) { host.refreshAgents() }
    val agents = host.agents.filter { it.agent != null }
    val targetId = target.value ?: pane.takeIf { agents.any { it.paneId == pane } }
    val targetLabel = agents.firstOrNull { it.paneId == targetId }?.let { agentLabel(it) } ?: "…"
    val prompt = reviewPrompt(path, review)
    val onSend = UploadAction2(prompt, context, host, targetId, scope, status, busy, { _: Any? -> onSent() }, onClose, pressReturn)
    val body = ReviewSheet(review, onUpdate, targetLabel, prompt, status, onEdit, onGoTo, pressReturn, previewOpen, clearPending)
    iconSheet(
        "review", onClose, title,
        actions = piece(rememberComposableLambda(-1921393064, true, KeyRowContent(review, onSend, busy, 1))),
        content = {
        for (agent in agents) {
            ShowTitledDialogBody(
                agentLabel(agent),
                agent.terminalTitle?.takeIf { it.isNotEmpty() },
                Modifier.testTag("review.target." + agent.paneId),
                { Box(Modifier.size(10.dp).background(reviewColor(ColorPalette.getStatusColor(agent.parseStatus())), CircleShape)) },
                if (agent.paneId == targetId) { { Text("✓", color = reviewColor(ColorPalette.accentGreen)) } } else null,
            ) { target.value = agent.paneId }
        }
        piece<@Composable ColumnScope.() -> Unit>(rememberComposableLambda(-1336409230, true, body))()
    },
    )
}

/** An agent as the sheet names it: its kind and its pane. */
private fun agentLabel(agent: AgentInfo): String = agent.agentOrShell() + " · " + agent.paneId

/**
 * Kind 0 of CallbackAction (out for good) on its own: "Annotate" in the page's selection menu asks
 * the page for its selection (SelectionCallback); its answer, or none after 400 ms, goes on once
 * (SelectionOnce) to [onSelection]; without a page, none goes on at once.
 */
class AnnotateAction(val holder: ViewerHolder, val onSelection: (ViewerSelection?) -> Unit) : () -> Unit {
    override fun invoke() {
        val webView = holder.pane
        if (webView == null) {
            onSelection(null)
            return
        }
        val once = SelectionOnce(Ref.BooleanRef(), onSelection)
        // SelectionCallback is a raw ValueCallback: the page's answer is a string.
        @Suppress("UNCHECKED_CAST")
        val callback = SelectionCallback(once, 1) as ValueCallback<String>
        webView.evaluateJavascript("JSON.stringify(window.hmob.currentSelection())", callback)
        Handler(Looper.getMainLooper()).postDelayed({ once(null) }, 400L)
    }
}

/** Case 8 of ComposeLambda (out for good) on its own: the page's selection goes on to [onSelect] once, whichever comes first. */
class SelectionOnce(val flag: Ref.BooleanRef, val onSelect: (ViewerSelection?) -> Unit) : (ViewerSelection?) -> Unit {
    override fun invoke(selection: ViewerSelection?) {
        if (!flag.element) {
            flag.element = true
            onSelect(selection)
        }
    }
}
