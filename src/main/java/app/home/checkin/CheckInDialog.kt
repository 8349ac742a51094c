package app.home.checkin

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.message.runRequest
import app.playground.CheckInDayInfo
import app.playground.PlaygroundApi
import app.popup.model.PopUpBase
import app.route.ui.BaseDialogFragment
import com.alreria.android.R
import com.alreria.android.pages.alert.helper.RealTimePopUpController
import com.alreria.android.pages.home.check.CheckInItem
import com.bumptech.glide.Glide

/**
 * The daily check-in pop-up ("checkIn"): the days of argument "items" (day, reward, checked or
 * not); "check in" signs in for today, then queues "checkInSuccess" with the day's reward.
 * It pops with null after checking in (or when closed), and with the error text on a failure.
 */
class CheckInDialog : BaseDialogFragment() {

    override val layoutId: Int
        get() = R.layout.dialog_check_in

    override val themeResId: Int
        get() = 2131951658

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        val days = (arguments?.get("items") as? List<*>)?.filterIsInstance<CheckInDayInfo>().orEmpty()
        val row = findCachedView<LinearLayout>(R.id.checkInDays)
        days.forEach { info ->
            val item = CheckInItem(view.context, null)
            (item.findCachedViewById(R.id.title) as? TextView)?.text = info.day.toString()
            (item.findCachedViewById(R.id.count) as? TextView)?.text = "+${info.rewardNum}"
            (item.findCachedViewById(R.id.icon) as? ImageView)?.let { Glide.with(this).load(info.iconUrl).into(it) }
            // Days still to check in are drawn selected, like the check-in row of the "me" tab.
            item.isSelected = !info.checked
            row?.addView(item, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        findCachedView<View>(R.id.close)?.setOnClickListener { dismiss() }
        findCachedView<View>(R.id.confirm)?.setOnClickListener { button ->
            button.isEnabled = false
            launchInScope {
                val result = runRequest { PlaygroundApi.default().checkClockIn(it) }
                val router = routerHost
                router.sendResult(this@CheckInDialog, result.errorOrNull?.description)
                val dayInfo = result.valueOrNull?.data
                if (dayInfo != null) {
                    val index = days.indexOfFirst { it.isCurrent }
                    RealTimePopUpController.enqueuePopUp(PopUpBase("check_in_success", "check_in_success", "checkInSuccess", mapOf<String, Any>(
                        "icon_url" to (dayInfo.iconUrl ?: ""),
                        "continuous_days" to (index + 1),
                        "title" to (dayInfo.title ?: ""),
                        "dialog_title" to (dayInfo.dialogTitle ?: ""),
                    ), null))
                }
            }
        }
    }
}
