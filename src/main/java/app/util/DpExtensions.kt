package app.util

/** This many density-independent pixels, in pixels of the current display. */
val Int.dp: Int
    get() = DensityUtils.dpToPx(this)
