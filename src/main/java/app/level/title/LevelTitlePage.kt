package app.level.title

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.model.UserInfoRich
import app.profile.edit.UserViewModel
import app.client.main.ui.user.level.LevelInfo
import app.route.ui.BaseFragment
import com.alreria.android.R
import com.alreria.android.pages.detail.level.LevelController
import com.google.android.material.appbar.MaterialToolbar

/**
 * "levelRank" (argument "type": a LevelType name, Charm when missing or unknown): the tiers of the
 * charm or wealth level under the type's title row, from level 1 up to the one after the user's
 * own, drawn by LevelController.
 */
class LevelTitlePage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_level_title

    private val userViewModel by activityViewModels<UserViewModel>()
    private val controller = LevelController()

    val levelType: LevelType by lazy {
        val name = arguments?.getString("type")
        LevelType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: LevelType.Charm
    }

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        findCachedViewById<MaterialToolbar>(ViewIds.toolbar)?.apply {
            title = levelType.label
            setNavigationOnClickListener { navigateBack() }
        }
        findCachedViewById<RecyclerView>(ViewIds.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = controller.adapter
        }
        // Level 1 up to the next tier to reach.
        userViewModel.userProfile.observe(viewLifecycleOwner) { controller.setData(LevelInfo(levelType, ownLevel(it) + 1)) }
    }

    /** The user's own level of this page's type; 0 before the profile is loaded. */
    private fun ownLevel(user: UserInfoRich?): Int = when (levelType) {
        LevelType.Wealth -> user?.wealthLevel ?: 0
        LevelType.Charm -> user?.charmLevel ?: 0
    }
}
