/*
 * Lets the user pick a new avatar image on click: unless the current avatar is pending, it marks
 * the page as saving, asks the router for a source, and then requests permission on 1 or opens the
 * gallery on 2, passing the picked path to the page.
 */
package app.ui.me

import android.view.View
import app.util.showGallerySelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThrottledClickListener(
    val target: View, val fastClick: Boolean, val cardView: View, val humanDelayMs: Long,
    val page: EditProfileUI,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fastClick) target.isClickable = false
        CoroutineScope(Dispatchers.Main).launch {
            // A null profit info or avatar counts as not pending, so the pick still goes ahead.
            if (page.getAuditViewModelOf().profitInfo.value?.avatar?.isPending() == true) {
                return@launch
            }
            page.isSaving = true
            when (page.getRouterHost().pushAsync<Any?>("selectImageFrom")) {
                1 ->
                    page.easyPhotoUtils.permissionRequest.requestPermission()
                2 ->
                    showGallerySelector(page.getRouterHost(), cardView.context) {
                        page.onImagePicked(it.path)
                    }
            }
        }
        // The re-enable is scheduled when the click is handled, not when the coroutine ends, so
        // the view can become clickable again while the router is still waiting.
        if (fastClick) target.postDelayed({ target.isClickable = true }, humanDelayMs)
    }
}
