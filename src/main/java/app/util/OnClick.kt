package app.util

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handling the pages share: a tap makes the view unclickable for [throttleMillis] (so a
 * double tap runs block once) and runs block on the main thread with the view.
 */
@Suppress("FunctionName")
fun <T : View> T.OnClick(throttleMillis: Long = 500L, block: suspend (T) -> Unit) {
    setOnClickListener {
        isClickable = false
        CoroutineScope(Dispatchers.Main).launch { block(this@OnClick) }
        postDelayed({ isClickable = true }, throttleMillis)
    }
}
