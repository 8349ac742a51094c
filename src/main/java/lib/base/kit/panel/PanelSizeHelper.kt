package lib.base.kit.panel

import android.content.Context
import app.util.DensityUtils

/** Sizes of the input panels (emoji, photos, voice) under a session page's input bar. */
object PanelSizeHelper {
    /** The smallest panel, in dp. */
    private const val MIN_HEIGHT_DP = 240

    /** A panel takes two fifths of the screen's height, and never less than 240 dp. */
    @JvmStatic
    fun heightFor(context: Context): Int {
        val screen = context.resources.displayMetrics.heightPixels
        return maxOf(DensityUtils.dp(MIN_HEIGHT_DP), screen * 2 / 5)
    }
}
