/*
 * Handles a tap by optionally locking the view, then, on the main thread, showing a dialog through
 * the fragment's activity whose callback calls sayHi; the lock lifts after delay milliseconds.
 */
package app.discover.feed

import android.view.View
import app.R
import app.location.easy.DialogHelper
import app.util.runOnActivity
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionButtonClickListener(val view: View, val clickAble: Boolean, val actionButton: View, val delay: Long, val fragment: FeedImageGalleryPage) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (clickAble) {
            view.isClickable = false
        }
        CoroutineScope(Dispatchers.Main).launch {
            runOnActivity(fragment.requireActivity(), 40) {
                // Throws ClassCastException if actionButton is not a MaterialButton.
                actionButton as MaterialButton
                // The greeting goes out once the location permission is granted.
                DialogHelper.show(actionButton.context, fragment.getString(R.string.permission_location_match)) {
                    fragment.sayHi()
                }
            }
        }
        if (clickAble) {
            // Timed from the tap, not from the dialog, because the launched coroutine is not
            // awaited.
            view.postDelayed({ view.isClickable = true }, delay)
        }
    }
}
