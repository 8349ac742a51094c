package app.animation

import android.view.View

/**
 * What [FloatListener] and [ProgressListener] animate: a view drawn from an alpha and a progress
 * value, with a flag that keeps it redrawing once the progress has started.
 */
interface CallHolder {
    var alpha: Float
    var progress: Float
    var redraw: Boolean
    val floatView: View
}
