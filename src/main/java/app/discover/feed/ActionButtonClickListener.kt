package app.discover.feed

import android.view.View
import app.location.easy.DialogHelper
import app.util.runOnAttached
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionButtonClickListener(val view: View, val clickAble: Boolean, val actionButton: View, val delay: Long, val fragment: FeedImageGalleryPage) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (clickAble) {
            // Blocking taps stops a second dialog from opening before the first appears.
            view.isClickable = false
        }
        CoroutineScope(Dispatchers.Main).launch {
            fragment.requireActivity().runOnAttached(40) {
                // This cast throws if actionButton is not a MaterialButton.
                actionButton as MaterialButton
                DialogHelper.showDialog(actionButton.context, fragment.getString(R.string.permission_location_match), cancelable = false) {
                    sendMessage {
                        action = 1
                        obj = it
                    }
                }
            }
        }
        if (clickAble) {
            // Taps come back after the delay whether or not the dialog has closed.
            view.postDelayed({ view.isClickable = true }, delay)
        }
    }
}
