/*
 * Reacts to the video player's prepared event. It logs when debug flags are on, marks the call
 * screen's video as playing, and mutes the shared GSYVideoManager instance. Any exception from the
 * parent callback or the muting step is reported as an analytics event in a coroutine launched on
 * the activity.
 */
package app.call.ui2

import android.util.Log
import app.crash.Analytics
import app.debug.DebugFlags
import app.util.launchWithDefaults
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * Listener for GSYVideoPlayer video preparation events.
 * Marks the video as playing and mutes the player once it is prepared.
 */
internal class VideoPrepareListener(
    private val activity: CallUI,
) : GSYSampleCallBack() {

    override fun onPrepared(url: String?, vararg objects: Any?) {
        if (DebugFlags.enabled) {
            Log.d(activity.logTag, "video onPrepared")
        }
        // The flag is set before the code that can throw, so playback is marked as started even if
        // muting fails.
        activity.videoPlaying.set(true)
        try {
            super.onPrepared(url, *objects)
            val orientationUtils = GSYVideoManager.instance()
            orientationUtils.setNeedMute(true)
        } catch (e: Exception) {
            // The failure is tracked in a launched coroutine because onPrepared itself is not a
            // suspend function.
            activity.launchWithDefaults {
                Analytics.track("gsy_prepare_err") {
                    this["video_url"] = url ?: ""
                }
            }
        }
    }
}
