/*
 * A RecyclerView callback that sets the shared boolean reference from the last completely visible
 * position and the adapter's item count, so anyone holding that reference sees the result.
 */
package app.chat.message.list

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debug.DebugFlags
import kotlin.jvm.internal.Ref

// Marks whether the list is within three items of its end.
class LastVisibleItemCheck(
    private val adapter: PartyMsgListPage,
    private val needsLoadMore: Ref.BooleanRef
) : (RecyclerView) -> Unit {
    override fun invoke(view: RecyclerView) {
        val manager = view.layoutManager as LinearLayoutManager
        // This position is only logged and plays no part in the flag.
        val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
        if (DebugFlags.debugEnabled) {
            Log.d("IMVM/P/MSG", "findFirstCompletelyVisibleItemPosition = $firstVisible")
        }
        val lastVisible = (view.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        if (DebugFlags.debugEnabled) {
            Log.d("IMVM/P/MSG", "findLastCompletelyVisibleItemPosition = $lastVisible")
        }
        // A missing adapter counts as zero items.
        val numItems = adapter.getRecyclerAdapter()?.itemCount ?: 0
        if (DebugFlags.debugEnabled) {
            Log.d("IMVM/P/MSG", "numItems = $numItems")
        }
        // Example: 20 items with 17 last visible gives 3, so true; if no item is fully visible the
        // position is -1, so an empty list gives 1 and is also true.
        needsLoadMore.element = (numItems - lastVisible) <= 3
    }
}
