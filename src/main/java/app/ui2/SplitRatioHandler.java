/*
 * Updates the ratio list of one split while its separator is dragged and persists the list when
 * the drag ends. A numeric delta moves the boundary between child index and index + 1 and writes a
 * new list into the shared MutableState. A null delta launches a resize task on the controller's
 * scope with the last ratios. The list keeps one weight per child, and a drag changes only the two
 * weights at index and index + 1.
 */
package app.ui2;

import app.upload.ImageUploadTask;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.core.ResponseParser;
import app.core.SessionApi;
import app.core.SplitPane;
import app.upload.PaneController;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles drags of the separator between two panes of a split: a delta moves the separator,
 * a null value ends the drag and saves the ratios.
 */
public final class SplitRatioHandler implements Function1 {
    public final SplitPane split;
    public final int index;
    public final float density;
    public final androidx.compose.runtime.MutableState ratios;
    public final PaneController controller;

    public SplitRatioHandler(SplitPane split, int index, float density, androidx.compose.runtime.MutableState ratios, PaneController controller) {
        this.split = split;
        this.index = index;
        this.density = density;
        this.ratios = ratios;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg) {
        Double delta = (Double) arg;
        SplitPane split = this.split;
        int index = this.index;
        androidx.compose.runtime.MutableState ratios = this.ratios;
        // Saving is skipped when no ratios are stored, when no transport resolves, when index has
        // no right neighbour, or when the stored list no longer has one weight per child.
        if (delta == null) {
            List current = (List) ratios.getValue();
            if (current != null) {
                String splitId = split.splitId;
                ArrayList children = split.children;
                PaneController controller = this.controller;
                SessionApi api = controller.host.resolveTransport();
                if (api != null && index + 1 < children.size() && current.size() == children.size()) {
                    BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (jobScope, jobCompletion) -> new ImageUploadTask(controller, api, index, children, current, splitId).resizeSplits((Continuation) jobCompletion));
                }
            }
        } else {
            List current = (List) ratios.getValue();
            // Without stored ratios the weights start from the split's normalized child weights; a
            // mutable copy is edited so that state receives a new list.
            ArrayList weights = (ArrayList) CollectionsKt.toMutableList(current == null ? ResponseParser.normalizeWeights(split.children) : current);
            double first = ((Number) weights.get(index)).doubleValue();
            int next = index + 1;
            double pairTotal = ((Number) weights.get(next)).doubleValue() + first;
            // Neither pane may shrink below 12% of the pair.
            double minWeight = pairTotal * 0.12;
            double start = ((Number) weights.get(index)).doubleValue();
            // Worked example: weights 0.5 and 0.5, density 2 and delta 40 give 40 / 2 + 0.5 =
            // 20.5, clamped to 1 − 0.12 = 0.88, so the neighbour gets 0.12 and the pair still sums
            // to 1.
            weights.set(index, RangesKt.coerceIn(delta / density + start, minWeight, pairTotal - minWeight));
            weights.set(next, pairTotal - ((Number) weights.get(index)).doubleValue());
            // Assigning the new list makes the change visible to anything reading ratios during
            // the drag.
            ratios.setValue(weights);
        }
        return Unit.INSTANCE;
    }
}
