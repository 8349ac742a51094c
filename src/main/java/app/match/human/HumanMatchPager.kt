package app.match.human

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.model.UserInfoRich
import com.alreria.android.pages.match.human.MatchView
import kotlinx.coroutines.launch

/**
 * The cards of the human-match page: one MatchView a user; a tap on a card hands its user to
 * [listener].
 */
class HumanMatchPagerAdapter(var items: List<UserInfoRich>) : PagerAdapter() {
    var listener: ((UserInfoRich) -> Unit)? = null

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val user = items[position]
        val card = MatchView(container.context, user, null, 0, 8)
        card.setOnClickListener { listener?.invoke(user) }
        container.addView(card)
        return card
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /** Rebuilds every card when the list changes. */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}

/** A tapped card opens that user's page (behind the feature gate for user pages). */
class ChatListPage(val page: HumanMatchPage) : (UserInfoRich) -> Unit {
    override fun invoke(user: UserInfoRich) {
        page.lifecycleScope.launch { UserInfoSyncCoroutine(this@ChatListPage, user.toUserInfo()).invoke() }
    }
}

/** Cards behind the current one sink back and fade as they are swiped in. */
object DepthPageTransformer : ViewPager.PageTransformer {
    private const val MIN_SCALE = 0.75f

    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 || position > 1 -> page.alpha = 0f
            position <= 0 -> {
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            else -> {
                page.alpha = 1 - position
                page.translationX = page.width * -position
                val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position)
                page.scaleX = scale
                page.scaleY = scale
            }
        }
    }
}

/** The page follows the card shown. */
class HumanMatchPageChangeListener(private val page: HumanMatchPage) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        page.showCurrentMatch()
    }
}

/** New users replace the cards. */
class UsersObserver(private val page: HumanMatchPage) : Observer<List<UserInfoRich>> {
    override fun onChanged(value: List<UserInfoRich>) {
        page.adapter.items = value
        page.adapter.notifyDataSetChanged()
    }
}
