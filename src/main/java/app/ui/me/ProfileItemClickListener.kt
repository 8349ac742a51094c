/*
 * Handles a tap on the age row of the profile editor. It marks the form dirty, opens a
 * single-choice picker over the age labels with the current one preselected, and passes the chosen
 * label's leading number to the profile view model. Debounce blocks the target for delayMillis, as
 * in the other tap listeners.
 */
package app.ui.me

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import com.alreria.android.R
import app.util.buildAgeLabels
import app.util.createCoroutineScope
import app.util.indexOfElement
import app.util.launchInScope
import app.util.mapOfPairs
import app.util.ageLabel
import app.chat.message.navigateWithResult

class ProfileItemClickListener(
    val target: View,
    val debounce: Boolean,
    val view: View,
    val delayMillis: Long,
    val fragment: EditProfileUI
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (debounce) target.isClickable = false
        createCoroutineScope(Dispatchers.Main).launchInScope {
            val view = this@ProfileItemClickListener.view as LinearLayout
            with(fragment) {
                isDirty = true
                val items = buildAgeLabels()
                val tvAge = findCachedViewById<TextView>(R.id.tv_age)
                val ageText: CharSequence = tvAge?.text ?: ""
                // If the shown text is not one of the labels, for example when it is blank, the
                // index comes from ageLabel. That call is keyed on whether the profile's sex is 1,
                // and a missing profile counts as 1.
                val idx =
                    items.indexOfElement(ageText).let { if (it == -1) ageLabel((getAuditViewModelOf().userProfile.value?.sex ?: 1) == 1) else it }
                navigateWithResult<Any?>(
                    getRouterHost(),
                    "singlePicker",
                    mapOfPairs("list" to buildAgeLabels(), "default_index" to idx)
                ) { res ->
                    val selected = res as String?
                    if (!selected.isNullOrEmpty()) {
                        // The age is read from the first two characters, so a label starting "25"
                        // gives 25. A non-numeric prefix leaves the age unchanged.
                        val code = selected.substring(0, 2).toIntOrNull()
                        if (code != null) getProfileViewModelOf().setAge(code)
                    }
                }
            }
        }
        if (debounce) target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
