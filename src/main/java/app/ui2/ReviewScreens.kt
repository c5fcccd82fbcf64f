@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import android.content.Context
import android.webkit.ValueCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
 * an agent's pane. The first-commit pieces (ReviewSheet, AnnotationRow, PickerLambda kind 2,
 * ScreenContentLambda, d.b_2 cases 4 and 5) can't be built; these composables follow them.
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
    val notice = mutableStateOf<String?>(null)
    val status = mutableStateOf<String?>(null)
    val busy = mutableStateOf(false)
    val pressReturn = mutableStateOf(true)
    val target = mutableStateOf<String?>(null)

    /** The file's modification time, stamped on new annotations. */
    var mtime = 0L

    /** The review's marks for the page, numbered as the sheet numbers them. */
    fun marks(): List<ViewerMark> = review.value.sortedAnnotations().mapIndexed { index, item ->
        val annotation = item as Annotation
        ViewerMark(index + 1, annotation.start, annotation.end)
    }

    /** "Annotate" in the page's selection menu: the page is asked for its selection (SelectionCallback). */
    fun annotate(context: Context) {
        val webView = holder.pane ?: return
        val onSelection: (ViewerSelection?) -> Unit = { startAnnotation(context, it) }
        // SelectionCallback is a raw ValueCallback: the page's answer is a string.
        @Suppress("UNCHECKED_CAST")
        val callback = SelectionCallback(onSelection, 1) as ValueCallback<String>
        webView.evaluateJavascript("JSON.stringify(window.hmob.currentSelection())", callback)
    }

    /**
     * A new annotation on [selection], or else on the last selection the page reported (d.b_2
     * case 4); with none, only the "select first" notice shows.
     */
    fun startAnnotation(context: Context, selection: ViewerSelection?) {
        val picked = selection ?: this.selection.value
        if (picked == null) {
            notice.value = context.getString(R.string.annotate_select_first)
            return
        }
        notice.value = null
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

    /** "Go to": the sheet closes and the page shows the annotation's first line. */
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
 * Over the viewer: the "select first" notice, the annotation dialog while one is edited, and the
 * review sheet while it is open.
 */
@Composable
fun ReviewLayer(host: HostManager, pane: String, reviewer: ViewerReview) {
    reviewer.notice.value?.let {
        Text(it, Modifier.fillMaxWidth().background(reviewColor(ColorPalette.surfaceColor)).padding(12.dp).testTag("viewer.notice"), color = reviewColor(ColorPalette.accentYellow))
    }
    reviewer.editing.value?.let { (annotation, isNew) -> AnnotationDialog(reviewer, annotation, isNew) }
    if (reviewer.open.value) {
        // The sheet takes every tap over the page.
        Box(Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null) {}.background(reviewColor(ColorPalette.primaryColor))) {
            ReviewSheetPage(host, pane, reviewer)
        }
    }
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
val annotationDeleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.annotation_delete)) }

/** AnnotationRow's comment field writes what is typed (a2.m0_2 kind 7, not in the tree). */
class CommentChangeAction(val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}

/** AnnotationRow's delete (CombinedAction kind 1, not in the tree): the annotation goes, then the dialog closes. */
class AnnotationDeleteAction(val first: () -> Unit, val second: () -> Unit) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}

/** A headline of the review sheet. */
@Composable
private fun ReviewHeader(text: String) {
    Text(text, Modifier.padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 6.dp), color = reviewColor(ColorPalette.accentCyan), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * The review sheet (ReviewSheet and its send row): the error, the numbered annotations with their
 * lines, quote and comment, "Go to" and "Delete" for each; the overall comment; the agent pane it
 * goes to, "press Return", the preview of the text that goes; Send, or a spinner while it goes.
 */
@Composable
fun ReviewSheetPage(host: HostManager, pane: String, reviewer: ViewerReview) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val previewOpen = remember { mutableStateOf(false) }
    val review = reviewer.review.value
    // The agents to send to are read when the sheet opens; the browsed pane is the first choice when it runs one.
    LaunchedEffect(Unit) { host.refreshAgents() }
    val agents = host.agents.filter { it.agent != null }
    val targetId = reviewer.target.value ?: pane.takeIf { agents.any { it.paneId == pane } }
    val target = agents.firstOrNull { it.paneId == targetId }
    val prompt = reviewPrompt(reviewer.path, review)
    sheet("review", { reviewer.open.value = false }, reviewer.path.substringAfterLast('/')) {
        Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
            reviewer.status.value?.let {
                Text(it, Modifier.padding(16.dp).testTag("review.error"), color = reviewColor(ColorPalette.accentCyan), fontSize = 13.sp)
            }
            ReviewHeader(stringResource(R.string.review_annotations))
            if (review.annotations.isEmpty()) {
                Text(stringResource(R.string.review_empty), Modifier.padding(horizontal = 16.dp), color = reviewColor(ColorPalette.accentYellow), fontSize = 13.sp)
            }
            review.sortedAnnotations().forEachIndexed { index, item ->
                val annotation = item as Annotation
                val number = index + 1
                Column(
                    Modifier.fillMaxWidth().clickable { reviewer.editing.value = annotation to false }.padding(horizontal = 16.dp, vertical = 10.dp).testTag("review.item.$number"),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text("$number. " + reviewLinesLabel(annotation), color = reviewColor(ColorPalette.getStatusColor(InboxGroup.WORKING)), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Text(annotation.quote, color = reviewColor(ColorPalette.accentYellow), fontSize = 11.sp, fontFamily = FontFamily.Monospace, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    Text(annotation.comment, color = reviewColor(ColorPalette.accentRed), fontSize = 13.sp)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = { reviewer.goTo(annotation.start) }, modifier = Modifier.testTag("review.goto.$number")) { Text(stringResource(R.string.review_go_to)) }
                        TextButton(onClick = { reviewer.review.value = review.removeAnnotation(annotation.annotationId) }, modifier = Modifier.testTag("review.delete.$number")) {
                            Text(stringResource(R.string.review_delete))
                        }
                    }
                }
                BlankPanel()
            }
            ReviewHeader(stringResource(R.string.review_overall))
            Box(Modifier.padding(horizontal = 16.dp)) {
                LabeledTextField(review.overall, { reviewer.review.value = Review(review.annotations, it) }, stringResource(R.string.review_overall), Modifier.testTag("review.overall"), 0, false, 3)
            }
            ReviewHeader(stringResource(R.string.review_send_to, target?.let { agentLabel(it) } ?: "…"))
            for (agent in agents) {
                ShowTitledDialogBody(
                    agentLabel(agent),
                    agent.terminalTitle?.takeIf { it.isNotEmpty() },
                    Modifier.testTag("review.target." + agent.paneId),
                    { Box(Modifier.size(10.dp).background(reviewColor(ColorPalette.getStatusColor(agent.parseStatus())), CircleShape)) },
                    if (agent.paneId == targetId) { { Text("✓", color = reviewColor(ColorPalette.accentGreen)) } } else null,
                ) { reviewer.target.value = agent.paneId }
            }
            Row(Modifier.padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    reviewer.pressReturn.value, { reviewer.pressReturn.value = it }, Modifier.testTag("review.return"),
                    colors = CheckboxDefaults.colors(checkedColor = reviewColor(ColorPalette.accentGreen), uncheckedColor = reviewColor(ColorPalette.surfaceColor)),
                )
                Text(stringResource(R.string.compose_press_return), color = reviewColor(ColorPalette.accentRed), fontSize = 13.sp)
            }
            Text(
                (if (previewOpen.value) "▾ " else "▸ ") + stringResource(R.string.review_preview),
                Modifier.fillMaxWidth().clickable { previewOpen.value = !previewOpen.value }.padding(horizontal = 16.dp, vertical = 10.dp).testTag("review.preview"),
                color = reviewColor(ColorPalette.accentGreen), fontSize = 13.sp,
            )
            // The text that goes shows only while the preview is open.
            if (previewOpen.value) {
                Text(
                    prompt,
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp).background(reviewColor(ColorPalette.secondaryColor), RoundedCornerShape(8.dp)).padding(10.dp).testTag("review.prompt"),
                    color = reviewColor(ColorPalette.accentYellow), fontSize = 11.sp, fontFamily = FontFamily.Monospace,
                )
            }
            Spacer(Modifier.height(12.dp))
        }
        Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
            if (reviewer.busy.value) {
                CircularProgressIndicator(Modifier.size(20.dp), color = reviewColor(ColorPalette.accentGreen), strokeWidth = 2.dp)
            } else {
                // A sent review is done with: it is cleared and the sheet closes.
                Button(
                    onClick = piece(UploadAction2(prompt, context, host, targetId, scope, reviewer.status, reviewer.busy, { _: Any? -> reviewer.review.value = Review() }, { reviewer.open.value = false }, reviewer.pressReturn)),
                    enabled = !review.isEmpty(),
                    modifier = Modifier.fillMaxWidth().testTag("review.send"),
                ) { Text(stringResource(R.string.send)) }
            }
        }
    }
}

/** An agent as the sheet names it: its kind and its pane. */
private fun agentLabel(agent: AgentInfo): String = agent.agentOrShell() + " · " + agent.paneId
