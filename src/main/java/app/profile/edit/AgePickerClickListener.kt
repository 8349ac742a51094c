/*
 * Opens the age picker when the row is tapped. The current age text picks the starting entry. A
 * chosen label updates the profile view model. With debounce on, the row stops taking clicks for
 * interval milliseconds. The coroutine runs on the main dispatcher, while the timer is started
 * right away, so it does not wait for the picker to close.
 */
package app.profile.edit

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.login.LoginManager
import app.util.ageLabel
import app.util.buildAgeLabels
import app.util.createCoroutineScope
import app.util.indexOfElement
import app.util.launchInScope
import app.util.mapOfPairs
import kotlinx.coroutines.Dispatchers

class AgePickerClickListener(
    private val clickableView: View,
    private val debounce: Boolean,
    private val clickedView: View,
    private val interval: Long,
    private val page: ProfileEditPage
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (debounce) {
            clickableView.isClickable = false
        }
        createCoroutineScope(Dispatchers.Main).launchInScope {
            clickedView as LinearLayout
            // The flag is set before the picker opens, so it stays set even if the user backs out
            // without choosing.
            page.hasUnsavedChanges = true
            val ageLabels = buildAgeLabels()
            // Finds the label that matches the text now on screen, so the picker opens on the age
            // already shown.
            var defIndex = ageLabels.indexOfElement(
                page.view?.findViewById<TextView>(R.id.ageTextView)?.text ?: ""
            )
            // When no label matches, such as an empty text view on first edit, the default index
            // comes from ageLabel using the gender check.
            if (defIndex == -1) {
                defIndex = ageLabel(LoginManager.instance.getGender() == 1)
            }
            page.getRouterHost().navigateForResult<String?>(
                path = "singlePicker",
                map = mapOfPairs("list" to buildAgeLabels(), "default_index" to defIndex),
                callback = {
                    if (!it.isNullOrEmpty()) {
                        // The age is read from the first two characters of the label
                        val age = it.substring(0, 2).toIntOrNull()
                        // For a label like "25…" the age is 25. A label whose first two characters
                        // are not digits gives null, so nothing is saved.
                        if (age != null) {
                            ProfileEditPage.readProfileViewModel(page).setAge(age)
                        }
                    }
                }
            )
        }
        if (debounce) {
            clickableView.postDelayed({ clickableView.isClickable = true }, interval)
        }
    }
}
