package com.alreria.android.widget.danmu

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Bullet comments: the lines of [danmuManager] fly across the view from right to left, one every
 * [intervalMillis], each in a random row. With canRepeat the list starts over when every line has
 * flown; otherwise the strip stops at the end. clearHasPlayedDanum drops each line once it flew.
 */
class DanmuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The lines waiting to fly, in order. */
    class DanmuManager {
        val danmuList: MutableList<String> = mutableListOf()
        var position = 0
    }

    val danmuManager = DanmuManager()
    var intervalMillis = 1200L
    var flyMillis = 6000L
    private var canRepeat = false
    private var clearHasPlayed = false
    private var scrolling = false
    private val handler = Handler(Looper.getMainLooper())

    private val next = object : Runnable {
        override fun run() {
            if (!scrolling) return
            flyNext()
            if (scrolling) handler.postDelayed(this, intervalMillis)
        }
    }

    fun setCanRepeat(repeat: Boolean) {
        canRepeat = repeat
    }

    fun setClearHasPlayedDanum(clear: Boolean) {
        clearHasPlayed = clear
    }

    fun addDanmu(lines: List<String>) {
        danmuManager.danmuList.addAll(lines)
    }

    fun startScroll() {
        if (scrolling) return
        scrolling = true
        handler.post(next)
    }

    fun stopScroll() {
        scrolling = false
        handler.removeCallbacks(next)
    }

    private fun flyNext() {
        val manager = danmuManager
        if (manager.position >= manager.danmuList.size) {
            if (canRepeat && manager.danmuList.isNotEmpty()) manager.position = 0 else {
                stopScroll()
                return
            }
        }
        val line = if (clearHasPlayed) manager.danmuList.removeAt(manager.position) else manager.danmuList[manager.position++]
        val text = TextView(context)
        text.text = line
        text.setTextColor(0xFFFFFFFF.toInt())
        val rows = 4
        val rowHeight = if (height > 0) height / rows else 0
        addView(text, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = rowHeight * (Math.random() * rows).toInt()
        })
        text.translationX = width.toFloat()
        text.animate().translationX(-width.toFloat()).setDuration(flyMillis).withEndAction { removeView(text) }.start()
    }

    override fun onDetachedFromWindow() {
        stopScroll()
        super.onDetachedFromWindow()
    }
}
