package com.alreria.android.pay.gifts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import app.crash.Analytics
import app.crash.PanelType
import app.util.reportErrorUnlessIgnored
import core.error.ApiError

// What the gift panel uses around it: its analytics events, the count popup's listeners, and
// small view and message helpers.

/** An event of the gift panel: its parameters as reported. */
interface GiftPanelEvent {
    fun params(): Map<String, Any>
}

data class RechargeEvent(val targetUid: Long, val type: PanelType) : GiftPanelEvent {
    override fun params(): Map<String, Any> = mapOf("target_uid" to targetUid, "type" to type.name)
}

data class GiftClickSendEvent(val targetUid: Long, val type: PanelType, val giftId: String, val coin: Int, val count: Int) : GiftPanelEvent {
    override fun params(): Map<String, Any> =
        mapOf("target_uid" to targetUid, "type" to type.name, "gift_id" to giftId, "coin" to coin, "count" to count)
}

data class GiftSentEvent(val targetUid: Long, val type: PanelType, val giftId: String, val coin: Int, val count: Int) : GiftPanelEvent {
    override fun params(): Map<String, Any> =
        mapOf("target_uid" to targetUid, "type" to type.name, "gift_id" to giftId, "coin" to coin, "count" to count)
}

/** Reports [event] under [name]. */
fun Analytics.log(name: String, event: GiftPanelEvent) = trackEvent(name, event.params())

/**
 * A view that stays bound to a billing (paying) session while it shows: it says whether it is
 * always active, which view opens its choices, and whether the user sees it.
 */
interface BillingSession {
    fun isAlwaysActive(): Boolean

    val bindingTriggerViewId: Int

    fun isVisibleToUser(): Boolean
}

/** Inflates [layoutRes] into [parent], attached. */
fun inflateAttached(inflater: LayoutInflater, layoutRes: Int, parent: ViewGroup): View =
    inflater.inflate(layoutRes, parent, true)

fun showToastRes(context: Context, resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** Tells the user of [error] (unless it is one the app ignores); a toast when [showErrorToast]. */
fun reportFailure(error: ApiError, showErrorToast: Boolean) {
    reportErrorUnlessIgnored(error, !showErrorToast)
}

/** The count arrow turned down: the count popup is open. */
class ShowArrowListener(private val panel: GiftPanelView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        panel.initialized = false
    }
}

/** The count arrow turned back: the count popup is closed. */
class HideArrowListener(private val panel: GiftPanelView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        panel.initialized = true
    }
}

/** The count popup's content: each of its count items sets the gift count when tapped. */
class PopupSelectionListener(private val panel: GiftPanelView) : (View) -> Unit {
    override fun invoke(content: View) {
        val items = GiftPanelView.countItemIds.mapNotNull { content.findViewById<View>(it) }
        panel.setPopWindowItemsClickEvent(items)
    }
}

/** The count popup closed: the arrow turns back. */
class PopupDismissListener(private val panel: GiftPanelView) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        panel.rotatePopupIndicator()
    }
}
