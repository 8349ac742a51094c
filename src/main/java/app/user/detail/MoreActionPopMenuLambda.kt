/*
 * Suspend callable that passes its fixed menuId to onPopWindowClick on popMenu's fragment.
 */
package app.user.detail

class MoreActionPopMenuLambda(private val popMenu: PageSelectedLambda,
    private val menuId: Int) {
  suspend operator fun invoke() {
    popMenu.fragment.onPopWindowClick(menuId)
  }
}
