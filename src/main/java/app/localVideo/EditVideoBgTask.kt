/*
 * Suspends for 50 ms, then asks the page to display the chosen video as selected.
 */
package app.localVideo

import kotlinx.coroutines.delay

class EditVideoBgTask(
    private val outer: EditVideoBgPage,
    private val videoItem: LocalVideo
) {
    suspend fun run() {
        delay(50)
        outer.showSelectedVideo(videoItem)
    }
}
