/*
 * Click handler that runs the uploadVoiceSign gallery step and then refreshes the voice in the
 * profile view model. When isUp is set, it also disables clicks on the animated view for the given
 * duration.
 */
package app.profile.edit

import android.view.View
import androidx.lifecycle.viewModelScope
import app.chat.message.pushAndAwait
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class SignUploadClickListener(
	public val `$moveAnimation`: View,
	public val `$isUp`: Boolean,
	public val `$recordView`: View,
	public val `$duration`: Long,
	public val `$fragment`: ProfileEditPage,
	public val `$plus`: Any?,
) : View.OnClickListener {
	public override fun onClick(it: View): Unit {
		// Block repeated clicks until the delay has passed
		if(`$isUp`) `$moveAnimation`.isClickable = false
		CoroutineScope(Dispatchers.Main).launch {
			ProfileEditPage.readGalleryHelper(`$fragment`).pushAndAwait<Any?>("uploadVoiceSign")
			val viewModel: ProfileEditViewModel = ProfileEditPage.readProfileViewModel(`$fragment`)
			// The refresh waits until pushAndAwait returns.
			viewModel.viewModelScope.launch {
				viewModel.refreshVoice()
			}
		}
		// Re-enabling is posted on the view itself, independent of when the upload finishes.
		if(`$isUp`) `$moveAnimation`.postDelayed({
			`$moveAnimation`.isClickable = true
		}, `$duration`)
	}
}
