package app.home.sayhi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model.UserInfo
import app.route.ui.BaseDialogFragment
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * The "sayhi" pop-up: the recommended users of argument "users"; "say hi to all" pops with null,
 * which makes the pop-up's own task greet them all. Closing pops with a note instead, so nobody is
 * greeted.
 */
class SayHiInviteDialog : BaseDialogFragment() {

    override val layoutId: Int
        get() = R.layout.dialog_say_hi_invite

    override val themeResId: Int
        get() = 2131951658

    override fun getDefaultResult(): Any? = getString(R.string.say_hi_cancelled)

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        val list = findCachedView<LinearLayout>(R.id.userList)
        (arguments?.get("users") as? List<*>)?.filterIsInstance<UserInfo>()?.forEach { user ->
            val item = LayoutInflater.from(view.context).inflate(R.layout.item_dialog_gift, list, false)
            item.findViewById<TextView>(R.id.title)?.text = user.nickname
            Glide.with(this).load(user.avatarUrl).into(item.findViewById<ImageView>(R.id.icon)!!)
            list?.addView(item)
        }
        findCachedView<View>(R.id.close)?.setOnClickListener { dismiss() }
        findCachedView<View>(R.id.confirm)?.setOnClickListener {
            routerHost.sendResult(this, null)
        }
    }
}
