/*
 * Turns a location fix into an address shown in the location dialog: run geocodes the coordinates
 * off the dialog's context, then switches to the dialog's lifecycle context to call
 * Analytics.stop, matching the start made when the lookup began, and either fills the text view or
 * shows a toast.
 */
package app.session.location

import android.location.Location
import android.widget.TextView
import app.location.easy.LocationGeocoder
import app.router.Router
import app.ui.moreaction.Analytics
import app.util.toastResource
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.withContext
import java.util.Locale

class AddressLookupTask(
    private val location: Location,
    private val tv: TextView,
    private val modal: LocationModal,
    private val host: Router
) {
    suspend fun run() {
        val latitude = location.latitude
        val longitude = location.longitude
        // The address is the locality and the first address line joined by a space; when the
        // geocoder returns null, addressText stays null and the toast branch runs.
        val addressText = LocationGeocoder.getAddress(latitude, longitude, Locale.CHINA)?.run {
            "$locality ${getAddressLine(0)}"
        }

        withContext(modal.lifecycleScope.coroutineContext) {
            Analytics.stop(host)
            if (!addressText.isNullOrEmpty()) {
                tv.text = addressText
            } else {
                toastResource(2131886468)
            }
        }
    }
}
