package app.core

/** The download size limits the settings offer, in MB. */
object SizeLimits {
    @JvmField
    val sizeStepsMb: List<Int> = listOf(10, 25, 50, 100, 200, 500, 1000)
}
