// Adapters for Java callers of foundation-layout and runtime functions whose JVM names are mangled.
@file:JvmName("LayoutAdapters")
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

/** `Modifier.padding(horizontal, vertical)`, in dp. */
fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal.dp, vertical.dp)

/** `Modifier.padding(start, top, end, bottom)`, in dp. */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/** `Modifier.size(size)`, in dp. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** `Arrangement.spacedBy(space)`, in dp. */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** `Updater.set(value, block)` of an inline layout node, as the Layout composable runs it. */
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
    Updater<T>(composer).set(value, block)
}

/** `Modifier.padding(all)`, in dp. */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** `Modifier.heightIn(min)`, in dp. */
fun heightIn(modifier: Modifier, min: Float): Modifier = modifier.heightIn(min = min.dp)

/** `Modifier.clickable(onClick)`: enabled, with no label and no role. */
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/** `BoxWithConstraintsScope.maxWidth`, in dp. */
fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

/** `BoxWithConstraintsScope.maxHeight`, in dp. */
fun maxHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value

/** `Density.toPx(dp)`. */
fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

/** `Density.toDp(px)`, in dp. */
fun toDp(density: Density, px: Float): Float = with(density) { px.toDp().value }

/** `Modifier.width(width)`, in dp. */
fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/** `Modifier.height(height)`, in dp. */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** `PaddingValues(start, top, end, bottom)`, in dp. */
fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): androidx.compose.foundation.layout.PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** `Modifier.widthIn(min)`, in dp. */
fun widthIn(modifier: Modifier, min: Float): Modifier = modifier.widthIn(min = min.dp)

/** foundation's `Modifier.combinedClickable(onLongClick, onClick)`: enabled, with no labels and no role. */
fun combinedClickable(modifier: Modifier, onClick: () -> Unit, onLongClick: () -> Unit): Modifier =
    modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)

/** `Modifier.offset(x, y)`, in dp. */
fun offset(modifier: Modifier, x: Float, y: Float): Modifier =
    modifier.offset(x.dp, y.dp)

/** `Modifier.size(width, height)`, in dp. */
fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

/** `Arrangement.spacedBy(space, alignment)`, in dp. */
fun spacedBy(space: Float, alignment: androidx.compose.ui.Alignment.Horizontal): Arrangement.Horizontal = Arrangement.spacedBy(space.dp, alignment)

/** `Density.roundToPx(dp)`, the dp as a float. */
fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }

/** `Constraints.offset(horizontal, vertical)` of boxed constraints (as a layout block gets them). */
@JvmName("offset")
fun offset(constraints: androidx.compose.ui.unit.Constraints?, horizontal: Int, vertical: Int): androidx.compose.ui.unit.Constraints? =
    constraints!!.offset(horizontal, vertical)

/** `Measurable.measure(constraints)` of boxed constraints. */
@JvmName("measure")
fun measure(measurable: androidx.compose.ui.layout.Measurable, constraints: androidx.compose.ui.unit.Constraints?): androidx.compose.ui.layout.Placeable =
    measurable.measure(constraints!!)

/** foundation's `LazyLayout(itemProvider, modifier, prefetchState, measurePolicy)`, the measure block as a function (the jar hides that overload: it goes in as a `LazyLayoutMeasurePolicy`). */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@androidx.compose.runtime.Composable
@JvmName("lazyLayout")
fun lazyLayout(
    itemProvider: () -> androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider,
    modifier: Modifier,
    prefetchState: androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState?,
    measurePolicy: androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope.(androidx.compose.ui.unit.Constraints) -> androidx.compose.ui.layout.MeasureResult,
) {
    androidx.compose.foundation.lazy.layout.LazyLayout(itemProvider, modifier, prefetchState) { measurePolicy(this, it) }
}
