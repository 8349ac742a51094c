/*
 * Lets the user pick profile tags and submits them. On tap it loads the available tags and asks
 * the gallery helper's editOneProperty flow for a selection. It then serializes the chosen names
 * as a bracketed list of quoted strings and submits that through the profile view model. On
 * success it shows a toast and publishes the new names to tagNames.
 */
package app.profile.edit

import android.view.View
import android.widget.LinearLayout
import app.R
import app.chat.message.pushAndAwait
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.log
import app.util.showToast
import app.result.Result
import kotlinx.coroutines.Dispatchers

class TagsFlowClick(
    private val clickView: View,
    private val enabled: Boolean,
    private val targetView: View,
    private val delayMillis: Long,
    private val host: ProfileEditPage,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (enabled) clickView.isClickable = false

        createCoroutineScope(Dispatchers.Main).launchInScope {
            val target = targetView as LinearLayout
            val profileViewModel = ProfileEditPage.readProfileViewModel(host)
            val tags = profileViewModel.loadTags()

            // With no tags to choose from, the user is asked to set interest tags and no editor
            // opens.
            if (tags.isNullOrEmpty()) {
                target.context.showToast(
                    R.string.toast_please_set_tags_of_interest
                )
                return@launchInScope
            }

            val tagNames = ProfileEditPage.readGalleryHelper(host).pushAndAwait<List<String>?>("editOneProperty") {
                it.put("title", "\u6211\u7684\u7279\u70b9")
                it.put("data", tags)
            }

            // A null or empty selection ends here, so nothing is submitted.
            if (tagNames.isNullOrEmpty()) return@launchInScope

            val tagsString = buildString {
                append("[")

                tagNames.forEach {
                    append("\"$it\",")
                }

                // Every name is followed by a comma and the last one is removed, so the names a
                // and b become ["a","b"].
                if (contains(",")) deleteCharAt(lastIndexOf(","))

                append("]")
            }

            val result = profileViewModel.submitTags(tagsString)

            if (result is Result.Failure) log { "submit tags failed: ${result.error}" }

            if (result is Result.Success) {
                target.context.showToast(R.string.toast_tags_change_successful)
                profileViewModel.tagNames.postValue(tagNames)
            }
        }

        if (enabled) {
            clickView.postDelayed({
                clickView.isClickable = true
            }, delayMillis)
        }
    }
}
