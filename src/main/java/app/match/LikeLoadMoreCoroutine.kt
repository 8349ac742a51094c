/*
 * Starts doRealRefresh with refresh false in viewModelScope, appending the next page to likeUsers.
 */
package app.match

import androidx.lifecycle.viewModelScope
import app.util.launchInScope

fun LikeViewModel.loadMore(latitude: String, longitude: String) {
    viewModelScope.launchInScope {
        doRealRefresh(false, latitude, longitude)
    }
}
