/*
 * Starts the voice-signature upload flow on tap, unless the voice fragment is recording, then
 * refreshes the voice data in the profile view model. The work runs in a Main-dispatcher
 * coroutine. When enabled is true, the clicked view stays unclickable for delayMillis.
 */
package app.profile.edit

import android.view.View
import android.widget.LinearLayout
import app.chat.message.pushAndAwait
import app.util.createCoroutineScope
import app.util.launchInScope
import kotlinx.coroutines.Dispatchers

class VoiceSignClick(
    private val clickView: View,
    private val enabled: Boolean,
    private val targetView: View,
    private val delayMillis: Long,
    private val host: ProfileEditPage,
    private val voiceSign: VoiceSignFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (enabled) clickView.isClickable = false

        createCoroutineScope(Dispatchers.Main).launchInScope {
            val target = targetView as LinearLayout

            // While recording, the tap does nothing.
            if (voiceSign.isRecording()) return@launchInScope

            ProfileEditPage.readGalleryHelper(host).pushAndAwait<Any?>("uploadVoiceSign")

            // This runs only after the awaited push resumes, so the refresh follows the upload
            // flow.
            ProfileEditPage.readProfileViewModel(host).refreshVoice()
        }

        if (enabled) {
            clickView.postDelayed({
                clickView.isClickable = true
            }, delayMillis)
        }
    }
}
