/*
 * Starts doRealRefresh with refresh false in viewModelScope for the next load.
 */
package app.match

import androidx.lifecycle.viewModelScope
import app.util.launchInScope

fun SameCityViewModel.loadMore(latitude: String, longitude: String) {
    viewModelScope.launchInScope {
        doRealRefresh(false, latitude, longitude)
    }
}
