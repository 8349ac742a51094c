/*
 * Loops a LoopScrollView: replays a clone of its animator, waits the animation duration plus 20
 * ms, then waits intervalSeconds times 1000 ms. When the adapter has no items, it stops the view.
 */
package app.widget.loop

import app.login.RegisterTopItemBinder
import com.alreria.android.widget.loop.LoopScrollView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 上下滑动的循环控件的循环周期定时器协程
 */
class LoopTimerCoroutine internal constructor(
  private val scope: CoroutineScope,
  private val view: LoopScrollView,
) {

  fun start() {
    view.scrollJob = scope.launch {
      tick()
    }
  }

  private suspend fun CoroutineScope.tick() {
    // Without an adapter the job ends at once and stop is not called.
    val adapter = view.adapter ?: return
    while ((adapter as RegisterTopItemBinder).items.size > 0) {
      view.animator?.clone()?.start()
      delay(view.duration + 20)
      ensureActive()
      delay(adapter.intervalSeconds * 1000L)
      ensureActive()
    }
    LoopScrollView.log(view, "adapter get count <= 0 stop")
    view.stop()
  }
}
