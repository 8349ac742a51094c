package app.widget.loop

import android.view.View
import android.view.ViewGroup

/**
 * Fills the rows of a LoopScrollView: [position] is the item the row being bound shows;
 * [bindItem] binds it into view and returns false when there is no item at that position.
 */
abstract class LoopBinder {
  @JvmField
  var position: Int = 0

  /** How many seconds the rows stay still between two scroll steps (LoopTimerCoroutine). */
  @JvmField
  var intervalSeconds: Int = 2

  abstract fun bindItem(parent: ViewGroup, view: View): Boolean
}
