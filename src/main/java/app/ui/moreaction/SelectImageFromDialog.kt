package app.ui.moreaction

import android.os.Bundle
import android.view.View
import app.core.ViewIds
import app.route.ui.BaseDialogFragment
import com.alreria.android.R

/**
 * The "selectImageFrom" sheet: where a picture comes from. It answers 1 for the camera, 2 for
 * the gallery and 3 for a video (callers ask for the camera permission on 1 and open the gallery
 * on 2); cancel answers null. With "canSelectPhoto" false only the camera is offered; the video
 * row shows only with "canSelectVideo" true.
 */
class SelectImageFromDialog : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_select_image_from

  override val themeResId: Int
    get() = 2131951658

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val canSelectPhoto = arguments?.get("canSelectPhoto") as? Boolean ?: true
    findCachedView<View>(ViewIds.takePhoto)?.setOnClickListener { routerHost.sendResult(this, 1) }
    findCachedView<View>(ViewIds.album)?.let { album ->
      album.visibility = if (canSelectPhoto) View.VISIBLE else View.GONE
      album.setOnClickListener { routerHost.sendResult(this, 2) }
    }
    findCachedView<View>(ViewIds.localVideo)?.let { video ->
      video.visibility = if (arguments?.get("canSelectVideo") == true) View.VISIBLE else View.GONE
      video.setOnClickListener { routerHost.sendResult(this, 3) }
    }
    findCachedView<View>(ViewIds.cancel)?.setOnClickListener { dismiss() }
  }
}
