/*
 * Waits one second, then shows the denied dialog only if the page is still attached and able to
 * show it.
 */
package app.localVideo

import app.ui.showDeniedDialog
import kotlinx.coroutines.delay

class VideoSelectDeniedTask(
    private val page: SelectVideoPage
) {
    suspend fun run() {
        delay(1000)
        if (page.isAttached() && page.canShow()) {
            page.getDialog().showDeniedDialog(page)
        }
    }
}
