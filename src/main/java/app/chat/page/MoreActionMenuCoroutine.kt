/*
 * Suspend call forwarding the stored position to the owner's owner's onPopWindowClick.
 */
package app.chat.page

class MoreActionMenuCoroutine(
    private val owner: ScrollToPositionLambda,
    private val position: Int
) {
    suspend operator fun invoke() {
        owner.owner.onPopWindowClick(position)
    }
}
