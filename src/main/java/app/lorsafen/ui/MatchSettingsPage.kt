package app.lorsafen.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.ViewIds
import app.route.ui.BaseFragment
import com.alreria.android.R
import com.google.android.material.appbar.MaterialToolbar
import match.bgmatch.BgMatchHolder

/**
 * Voice match ("lorsaFen", also the home tab "match"): starts and stops the background voice
 * match (BgMatchHolder type 1, the one MatchPage flags as matching). Matching goes on when the
 * page is left, until stopped here or a match is found; the history opens "lorsaFenHistory".
 */
class MatchSettingsPage : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.page_lorsa_fen

    /** Whether the voice match runs, started on this page or on an earlier visit. */
    private val matching get() = BgMatchHolder.matchType == 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { navigateBack() }
        view.findViewById<View>(R.id.lorsaFenHistory)?.setOnClickListener { router.navigate("lorsaFenHistory") }
        view.findViewById<TextView>(ViewIds.bgMatchBtn)?.setOnClickListener {
            if (matching) {
                BgMatchHolder.stopMatch()
            } else {
                BgMatchHolder.startMatch(requireContext(), 1)
            }
            showState()
        }
        showState()
    }

    private fun showState() {
        val view = view ?: return
        view.findViewById<TextView>(ViewIds.matchStatus)?.setText(
            if (matching) R.string.lorsa_fen_matching else R.string.lorsa_fen_idle
        )
        view.findViewById<TextView>(ViewIds.bgMatchBtn)?.setText(
            if (matching) R.string.lorsa_fen_stop else R.string.lorsa_fen_start
        )
    }
}
