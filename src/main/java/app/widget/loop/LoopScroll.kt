package app.widget.loop

import android.view.View
import com.alreria.android.widget.loop.LoopScrollView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Binds the view's rows from its adapter, starting at its scrollPosition; when the first row has
 * no item the list starts over from 0. Rows without an item stay invisible.
 */
fun LoopScrollView.bindRows() {
  val binder = adapter ?: return
  for (attempt in 0..1) {
    var firstBound = true
    for (index in 0 until childCount) {
      val row = getChildAt(index)
      binder.position = scrollPosition + index
      val bound = binder.bindItem(this, row)
      if (index == 0) firstBound = bound
      row.visibility = if (bound) View.VISIBLE else View.INVISIBLE
    }
    if (firstBound || scrollPosition == 0) break
    scrollPosition = 0
  }
  scrollTo(0, 0)
}

/**
 * The scroll loop: binds the rows, then every pause scrolls one row up (the animator; at its end
 * the rows are bound one item further) until the view is stopped.
 */
suspend fun LoopScrollView.loopTimerCoroutine() {
  if (adapter == null) return
  running.set(true)
  bindRows()
  while (running.get()) {
    // The rows stay still for the adapter's interval between two scroll steps.
    delay((adapter?.intervalSeconds ?: 2) * 1000L)
    if (!running.get() || childCount == 0) break
    animator.start()
    delay(duration)
  }
}

/** Starts [loopTimerCoroutine] on the main thread; the job is the view's autoScrollJob. */
fun LoopScrollView.launchLoop(): Job =
  CoroutineScope(Dispatchers.Main).launch { loopTimerCoroutine() }
