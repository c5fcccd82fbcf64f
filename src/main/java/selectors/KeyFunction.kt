package selectors

import app.core.Annotation

/**
 * The sort keys of a review's annotations (Review.sortedAnnotations): kind 28 reads an
 * annotation's start, kind 29 its end, so that annotations sort by where they begin, then end.
 */
class KeyFunction(private val kind: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(value: Any?): Comparable<*>? {
        val annotation = value as Annotation
        return when (kind) {
            28 -> annotation.start
            29 -> annotation.end
            else -> throw IllegalArgumentException("no sort key $kind")
        }
    }
}
