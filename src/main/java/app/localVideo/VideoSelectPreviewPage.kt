package app.localVideo

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.VideoView
import app.R
import app.route.ui.BaseFragment

/**
 * Plays one video full screen ("videoSelectPreview"). The video comes as "info" (a LocalVideo),
 * "uri" (a content Uri) or "url" (a path or address). With "confirm" true a confirm button pops
 * the page with true; closing pops it with false.
 */
class VideoSelectPreviewPage : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.page_video_select_preview

    private fun videoUri(): Uri? {
        val args = arguments ?: return null
        (args.getParcelable<LocalVideo>("info"))?.let { return it.getUri() }
        (args.getParcelable<Uri>("uri"))?.let { return it }
        return args.getString("url")?.let { Uri.parse(it) }
    }

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        val videoView = view.findViewById<VideoView>(R.id.videoView)!!
        videoUri()?.let {
            videoView.setVideoURI(it)
            videoView.setOnPreparedListener { player ->
                player.isLooping = true
                videoView.start()
            }
        }
        view.findViewById<View>(R.id.closeBtn)!!.setOnClickListener {
            routerHost.checkResult(this, false)
        }
        val confirm = view.findViewById<Button>(R.id.confirmBtn)!!
        if (arguments?.getBoolean("confirm") == true) {
            confirm.visibility = View.VISIBLE
            confirm.setOnClickListener { routerHost.checkResult(this, true) }
        }
    }

    override fun P0() {
        view?.findViewById<VideoView>(R.id.videoView)?.stopPlayback()
        super.P0()
    }
}
