package app.core

/** The download size limits the settings offer, in MB. */
object SizeLimits {
    @JvmField
    val sizeStepsMb: List<Int> = listOf(10, 25, 50, 100, 200, 500, 1000)

    /**
     * Checks a download of [size] bytes against the [limitMb] setting, whether the host has the
     * download route ([hostDownloads]) and whether it is reached through the relay ([relayed]).
     */
    @JvmStatic
    fun check(limitMb: Int, size: Long, hostDownloads: Boolean, relayed: Boolean): LimitResult =
        UploadLimits.check(limitMb, size, hostDownloads, relayed)

    /** The same check, as a download entry's guard asks it. */
    @JvmStatic
    fun checkSizeLimit(limitMb: Int, size: Long, hostDownloads: Boolean, relayed: Boolean): LimitResult =
        check(limitMb, size, hostDownloads, relayed)
}
