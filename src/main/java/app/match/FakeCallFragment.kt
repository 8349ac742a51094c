package app.match

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ViewIds
import app.model.UserInfo
import app.route.ui.BaseFragment
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * "fakeCall": an incoming-call screen for the user in the "userInfo" argument, shown over the
 * pages (MainActivity leaves chat pushes alone while it is on the stack). Hanging up closes it;
 * answering closes it and opens that user's page, where a real call can be made.
 */
class FakeCallFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.page_fake_call

    private val userInfo: UserInfo? by lazy { arguments?.getParcelable<UserInfo>("userInfo") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = userInfo
        view.findViewById<TextView>(ViewIds.nickname)?.text = user?.nickname.orEmpty()
        view.findViewById<ImageView>(ViewIds.avatar)?.let { avatar ->
            Glide.with(avatar).load(user?.avatarUrl).circleCrop().into(avatar)
        }
        view.findViewById<View>(R.id.fakeCallHangUp)?.setOnClickListener { navigateBack() }
        view.findViewById<View>(R.id.fakeCallAccept)?.setOnClickListener {
            navigateBack()
            if (user != null) {
                router.navigate("user", mapOf("userInfo" to user))
            }
        }
    }
}
