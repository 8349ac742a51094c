package app.pay.recharge

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.acl.VipPhoneRechargeConfig
import app.core.ViewIds
import app.ui.moreaction.ChatFragment
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * "phoneRechargeBlock": shown when the VIP dialog is left while the phone-recharge offer
 * (argument "config") still runs for "countdown_time_length" seconds. Shows the offer's icon, text
 * and the time left; the positive button ("stay") answers true and keeps the VIP dialog open, the
 * negative one false; cancelling answers null. When the time runs out the dialog answers false.
 */
class PhoneRechargeBlockDialog : ChatFragment() {

    private var timer: CountDownTimer? = null

    override val contentLayoutId: Int?
        get() = R.layout.dialog_phone_recharge_block

    override fun bindContentView(context: Context, contentView: View) {
        val config = arguments?.getParcelable<VipPhoneRechargeConfig>("config")
        val seconds = (arguments?.get("countdown_time_length") as? Number)?.toLong() ?: 0L
        val icon = contentView.findViewById<ImageView>(ViewIds.icon)!!
        if (config?.iconUrl.isNullOrEmpty()) {
            icon.visibility = View.GONE
        } else {
            Glide.with(this).load(config?.iconUrl).into(icon)
        }
        contentView.findViewById<TextView>(ViewIds.text)!!.text = config?.text
        val countdown = contentView.findViewById<TextView>(ViewIds.countDownTime)!!
        findCachedViewById(ViewIds.positive)?.let { (it as TextView).setText(R.string.phone_recharge_stay) }
        findCachedViewById(ViewIds.negative)?.let { (it as TextView).setText(R.string.phone_recharge_leave) }
        timer?.cancel()
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val left = millisUntilFinished / 1000L
                countdown.text = getString(R.string.phone_recharge_countdown, left / 3600, left / 60 % 60, left % 60)
            }

            override fun onFinish() {
                submitResult(false)
            }
        }.start()
    }

    override fun P0() {
        timer?.cancel()
        timer = null
        super.P0()
    }
}
