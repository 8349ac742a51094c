/*
 * Fetches the startup comment list into the register page, refreshes the adapter, then starts the
 * loop view's timed scrolling on the main thread. The loop view's running flag blocks a second
 * start, child views are inflated only when it has none, and any previous scroll job is cancelled
 * first.
 */
package app.login

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.chat.message.runRequest
import app.core.ViewIds
import app.util.showError
import app.widget.loop.loopTimerCoroutine
import com.alreria.android.R
import com.alreria.android.widget.loop.LoopScrollView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* 协程：开始自动滚动开屏界面 */
suspend fun RegisterPage.startAutoScrollRegisterContent() {

    // 获取评论列表
    val commentListRsp = runRequest {
        fetchCommentList()
    }

    commentListRsp.onSuccess {
        val commentList = it?.items
        // A success with null items keeps the current items instead of clearing them.
        if (null != commentList) {
            items = commentList
        }
    }
    commentListRsp.onFailure {
        it.showError()
    }

    // 添加评论内容到adapter
    adapter.items.clear()
    // Runs even when the request fails, so the adapter shows whatever items the page already held.
    adapter.items.addAll(items)

    val loopScrollView = view?.findViewById<LoopScrollView?>(ViewIds.loopView)
    loopScrollView?.let { loopView ->
        // 已经开始了不用再开始
        if (loopView.running.get()) return@let
        // 没有适配器子View不用开始
        if (loopView.adapter == null) return@let

        // 标识已经开始了
        loopView.running.set(true)

        // ------------------ 设置Item ------------------
        loopView.adapter?.let {
            // 没有子控件时
            // 添加子View
            if (loopView.childCount <= 0) {
                val viewGroup = loopView as ViewGroup
                // Creates loopCount rows, each filling the parent's width and viewHeight tall,
                // starting invisible.
                for (i in 0 until loopView.loopCount) {
                    // 填充layout
                    val view = LayoutInflater.from(loopView.context).inflate(R.layout.login_register_top_scroll_item, viewGroup, false)
                    view?.visibility = View.INVISIBLE
                    view?.hashCode()
                    //设置子view位置
                    val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, loopView.viewHeight)
                    layoutParams.gravity = Gravity.CENTER_VERTICAL

                    viewGroup.addView(view, layoutParams)
                }
            }
            // 适配数据
            loopView.scrollBy(0, 0)
            // Restarts scrolling from position zero on every start.
            loopView.scrollPosition = 0
        }

        // 结束自动循环滚动
        loopView.autoScrollJob?.let {
            // Cancelling the old job first keeps two scroll loops from running at once.
            it.cancel()
            loopView.autoScrollJob = null
        }
        // ---------------------------------------------------------

        // -------------------- 在主线程开始循环滚动 --------------------
        withContext(Dispatchers.Main) {
          // Runs on the main dispatcher because the loop drives views.
          loopView.loopTimerCoroutine()
        }
        // ---------------------------------------------------------
    }
}
