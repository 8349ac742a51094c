/*
 * Opens a tapped link through tryNavToOr404, passing the fragment's base view model and its host
 * as MainActivity or null.
 */
package app.session.onlinenotice

import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity

suspend fun UserOnlineNoticePage.ClickOnContactHelper.send(link: String) {
    val baseViewModelInner = fragment.getBaseViewModel()
    val host = fragment.V()
    val atv = host as? MainActivity
    tryNavToOr404(link, baseViewModelInner, atv)
}
