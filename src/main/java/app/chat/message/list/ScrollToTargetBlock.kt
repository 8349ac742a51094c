package app.chat.message.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls the list so the target message of action is at the top (nothing when it is not held). */
class ScrollToTargetBlock(private val action: ScrollToTargetAction) : (RecyclerView) -> Unit {
    override fun invoke(view: RecyclerView) {
        val index = action.owner.pageParams.messages.indexOfFirst { it.messageId == action.targetId }
        if (index < 0) return
        val manager = view.layoutManager
        if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(index, 0) else view.scrollToPosition(index)
    }
}
