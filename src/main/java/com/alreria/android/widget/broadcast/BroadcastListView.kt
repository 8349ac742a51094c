package com.alreria.android.widget.broadcast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.broadcast.BroadcastAdapter

/**
 * The broadcast strip: shows the adapter's lines one at a time, each for [showMillis], sliding the
 * next one in from below; noticeBlock gets the shown line. With no line left to show the strip stops and
 * noDataBlock runs, so the page can hide or stop it.
 */
class BroadcastListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var adapter: BroadcastAdapter? = null
    private var noticeBlock: ((Any?) -> Any?)? = null
    private var noDataBlock: (() -> Any?)? = null
    private val handler = Handler(Looper.getMainLooper())
    private var position = 0
    private var running = false

    /** The child on screen now, or null while nothing is shown. */
    var currentShowChildView: View? = null
        private set

    var showMillis = 3000L

    private val next = object : Runnable {
        override fun run() {
            if (!running) return
            showNext()
            if (running) handler.postDelayed(this, showMillis)
        }
    }

    fun setAdapter(adapter: BroadcastAdapter?) {
        this.adapter = adapter
        position = 0
    }

    fun setNoticeBlock(block: ((Any?) -> Any?)?) {
        noticeBlock = block
    }

    fun setOnNoDataBlock(block: (() -> Any?)?) {
        noDataBlock = block
    }

    /** Starts showing lines; a running strip is left as it is. */
    fun start() {
        if (running) return
        running = true
        handler.post(next)
    }

    fun play() = start()

    /** Stops after the line on screen, which stays visible. */
    fun stop() {
        running = false
        handler.removeCallbacks(next)
    }

    val isRunning: Boolean get() = running

    private fun showNext() {
        val adapter = adapter
        val count = adapter?.getCount() ?: 0
        if (adapter == null || count == 0) {
            stop()
            noDataBlock?.invoke()
            return
        }
        if (position >= count) position = 0
        val item = adapter.getItem(position)
        val child = adapter.createView(this, position)
        val old = currentShowChildView
        addView(child)
        child.translationY = height.toFloat()
        child.animate().translationY(0f).setDuration(300L).start()
        if (old != null) {
            old.animate().translationY(-height.toFloat()).setDuration(300L).withEndAction { removeView(old) }.start()
        }
        currentShowChildView = child
        noticeBlock?.invoke(item)
        position++
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
