package app.home.chat

import app.home.coroutine.HomePage
import com.alreria.android.R

/**
 * The "homeA" page, the home shown when deep_state is on: the same shell as "home" with its own
 * tabs (users, cupid, feeds, chats, mine).
 */
class HomeFragment : HomePage() {

    override val tabs: List<Pair<String, Int>>
        get() = TABS_A

    companion object {
        val TABS_A = listOf(
            "users" to R.string.home_tab_users,
            "cupid" to R.string.home_tab_cupid,
            "feeds" to R.string.home_tab_feeds,
            "chats" to R.string.home_tab_chat,
            "mine" to R.string.home_tab_me,
        )
    }
}
