package app.level.title

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.model.UserInfoRich
import app.profile.edit.UserViewModel
import app.route.ui.BaseFragment
import com.alreria.android.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * "levelRank" (argument "type": a LevelType name, Charm when missing or unknown): the tiers of the
 * charm or wealth level, from level 1 up to the one after the user's own, the user's own tier
 * marked, in the type's colours.
 */
class LevelTitlePage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_level_title

    private val userViewModel by activityViewModels<UserViewModel>()
    private val adapter = TierAdapter()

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
            it.adapter = adapter
        }
        userViewModel.userProfile.observe(viewLifecycleOwner) { adapter.submit(ownLevel(it)) }
    }

    /** The user's own level of this page's type; 0 before the profile is loaded. */
    private fun ownLevel(user: UserInfoRich?): Int = when (levelType) {
        LevelType.Wealth -> user?.wealthLevel ?: 0
        LevelType.Charm -> user?.charmLevel ?: 0
    }

    private inner class TierAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var ownLevel = 0

        fun submit(level: Int) {
            ownLevel = level
            notifyDataSetChanged()
        }

        // Level 1 up to the next tier to reach.
        override fun getItemCount(): Int = ownLevel + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_VERTICAL
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val level = position + 1
            val row = holder.itemView as TextView
            val mine = level == ownLevel
            row.text = if (mine) getString(R.string.level_title_row_mine, level) else getString(R.string.level_title_row, level)
            // The type's colours are plain RGB: the primary one marks the user's tier.
            val color = if (mine) levelType.primaryColor else levelType.secondaryColor
            row.setTextColor(Color.rgb(color shr 16 and 0xFF, color shr 8 and 0xFF, color and 0xFF))
        }
    }
}
