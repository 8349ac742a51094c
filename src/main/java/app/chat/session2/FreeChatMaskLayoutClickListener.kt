/*
 * Click listener for the free-chat mask layout. When use is true, clickableView ignores clicks for
 * marginLeft milliseconds after each tap.
 */
package app.chat.session2

import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FreeChatMaskLayoutClickListener(
    private val clickableView: View,
    private val use: Boolean,
    private val target: View,
    private val marginLeft: Long) : View.OnClickListener {

        override fun onClick(view: View) {
            // Block further clicks until the delay has passed
            if (use) clickableView.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                (target as FrameLayout)
            }
            // This is scheduled at tap time, so with marginLeft 300 clicks resume 300 ms after the
            // tap.
            if (use) clickableView.postDelayed({ clickableView.isClickable = true }, marginLeft)
        }
    }
