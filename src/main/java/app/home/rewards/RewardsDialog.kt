package app.home.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.message.runRequest
import app.playground.NewbieGiftModel
import app.playground.PlaygroundApi
import app.route.ui.BaseDialogFragment
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * The newbie gift pop-up ("rewards"): lists the gifts of argument "rewards" (the dashboard's
 * newbie gift list); "receive" fetches them from the server. It pops with null when the gifts were
 * received (or the pop-up was closed), and with the error text when fetching failed.
 */
class RewardsDialog : BaseDialogFragment() {

    override val layoutId: Int
        get() = R.layout.dialog_rewards

    override val themeResId: Int
        get() = 2131951658

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        val list = findCachedView<LinearLayout>(R.id.rewardList)
        (arguments?.get("rewards") as? List<*>)?.filterIsInstance<NewbieGiftModel>()?.forEach { gift ->
            val item = LayoutInflater.from(view.context).inflate(R.layout.item_dialog_gift, list, false)
            item.findViewById<TextView>(R.id.title)?.text = gift.title
            Glide.with(this).load(gift.iconUrl).into(item.findViewById<ImageView>(R.id.icon)!!)
            list?.addView(item)
        }
        findCachedView<View>(R.id.close)?.setOnClickListener { dismiss() }
        findCachedView<View>(R.id.confirm)?.setOnClickListener { button ->
            button.isEnabled = false
            launchInScope {
                val result = runRequest { PlaygroundApi.default().fetchNewbieGift(it) }
                routerHost.sendResult(this@RewardsDialog, result.errorOrNull?.description)
            }
        }
    }
}
