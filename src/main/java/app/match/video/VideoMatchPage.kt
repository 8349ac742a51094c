/*
 * Runs the video-match waiting screen: once the fragment is resumed and the call state reports
 * true, it starts a background match through BgMatchHolder, loops the loading images and animates
 * dots on the status text. Matching starts only when both onResume and the callStateLive observer
 * have set their flags, so whichever of the two runs last triggers tryStartMatching. onPause stops
 * the animations and clears matchStarted, so the next resume starts matching again. Female users
 * also get a button that leaves to home, and a confirm dialog on dismiss. Other users stop the
 * match as soon as they dismiss.
 */
package app.match.video

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import c0.w.z
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alreria.android.R
import com.alreria.android.widget.ScrollLoopView
import com.alreria.android.widget.danmu.DanmuLayout
import e.f.a.v.j
import app.core.ViewIds
import app.login.LoginManager
import app.util.AppLayoutConfig
import app.util.logTag
import app.chat.message.applyWindowInsets
import app.call.session.CallManager
import app.route.ui.BaseFragment
import match.bgmatch.BgMatchHolder
import app.debug.DebugFlags
import app.ui.dialog.ConfirmDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VideoMatchPage : BaseFragment() {
  /**
   * True between onResume and onPause; this is one of the conditions tryStartMatching needs before
   * it starts.
   */
  private var resumed = false
  /**
   * Mirrors the latest callStateLive value; matching needs it to be true.
   */
  private var matchConfirmed = false
  /**
   * Guards against starting a second match while one is running; onPause resets it.
   */
  private var matchStarted = false
  private var dotsJob: Job? = null

  override val layoutId: Int = 2131558611

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AppLayoutConfig.recordVideoCall()
  }

  private fun onMatchUpToLimit() {
    launch(MatchUpToLimitJob(this))
  }

  private fun tryStartMatching() {
    // All three conditions must pass. Matching also waits while a "confirm" route is on the router
    // host.
    if (!resumed || !matchConfirmed || routerHost.hasRoute("confirm")) {
      return
    }
    if (matchStarted) {
      if (DebugFlags.isDebug) {
        Log.w(logTag, "process has started return")
      }
      return
    }
    BgMatchHolder.startMatch(
      requireContext(),
      3
    )
    // Registers the limit handler; the home button and a confirmed dismiss later set this back to
    // null.
    BgMatchHolder.onFinish = ::onMatchUpToLimit
    launch(MatchLaunchJob(this))
    // Animates trailing dots on the status text while matching
    dotsJob?.cancel()
    // Ticks every 800 ms. The counter goes 1, 2, 3, then wraps to 0, so the status shows the base
    // string followed by ".", "..", "...", then nothing.
    dotsJob = launch {
      var source = 0
      while (isActive.not()) {
        return@launch
      }
      delay(800)
      while (true) {
        if (++source > 3) {
          source = 0
        }
        val builder: StringBuilder = StringBuilder(getString(2131886455))
        for (i in 0 until source) {
          builder.append(".")
        }
        view?.findViewById<TextView>(ViewIds.matchStatus)
          ?.setText(builder.toString())
        if (isActive.not()) {
          break
        }
        delay(800)
      }
    }
    view?.findViewById<ScrollLoopView>(ViewIds.matchLoadingImageView)?.startAnim()
    matchStarted = true
    // The button is only enabled while no match has been found yet and the holder's matchType
    // equals 3. Otherwise it stays visible but disabled, with the alternate label.
    val canCancel = BgMatchHolder.matchFound.get().not() &&
            BgMatchHolder.matchType == 3
    val btn = requireView().findViewById<MaterialButton>(ViewIds.bgMatchBtn)!!

    btn.isVisible = LoginManager.instance.isFemale()
    btn.isEnabled = canCancel
    btn.text =
      if (canCancel) getString(2131886580) else getString(2131886581)
    // Tapping marks the match as found and drops the finish callback before going to home. Clicks
    // are blocked for 500 ms so a double tap cannot navigate twice.
    btn.setOnClickListener {
      btn.isClickable = false
      CoroutineScope(Dispatchers.Main).launch {
        BgMatchHolder.matchFound.set(true)
        BgMatchHolder.onFinish = null
        router.navigate("/home")
      }
      btn.postDelayed({
        btn.isClickable = true
      }, 500)
    }
  }

  override fun onPause() {
    // Cleanup runs only if the page was resumed. It clears and hides the danmu layout and stops
    // the loop animation, and resetting matchStarted lets the next resume start again.
    if (resumed) {
      view?.findViewById<DanmuLayout>(ViewIds.danmuView)?.danmuManager?.danmuList?.clear()
      view?.findViewById<DanmuLayout>(ViewIds.danmuView)?.stopScroll()
      view?.findViewById<DanmuLayout>(ViewIds.danmuView)?.isVisible = false
      view?.findViewById<ScrollLoopView>(ViewIds.matchLoadingImageView)?.stopAnim()
      matchStarted = false
    }
    resumed = false
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    resumed = true
    tryStartMatching()
  }

  override fun dismiss() {
    // Non-female users stop the match and close right away, without a dialog.
    if (!LoginManager.instance.isFemale()) {
      BgMatchHolder.stopMatch()
      super.dismiss()
      return
    }
    launch {
      val parent = this@VideoMatchPage
      val confirmed = ConfirmDialog.show(
          parent.getString(2131886129),
          parent.getString(2131887305),
          canCancel = false,
          okText = parent.getString(2131886580),
          cancelText = parent.getString(2131886321)
        )
      // If confirmed, the page closes without calling stopMatch and only detaches its callback.
      // Any other answer, including null, resets matchFound and stops the match.
      if (confirmed == true) {
        BgMatchHolder.matchFound.set(true)
        BgMatchHolder.onFinish = null
      } else {
        BgMatchHolder.matchFound.set(false)
        BgMatchHolder.stopMatch()
      }
      super.dismiss()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<ConstraintLayout>(ViewIds.videoMatchRootView)!!
      .applyWindowInsets { v, insets, padding ->
        v.updatePadding(top = 0)
        return@applyWindowInsets insets
      }
    requireView().findViewById<MaterialToolbar>(ViewIds.toolbar)!!.setNavigationOnClickListener {
      dismiss()
    }
    requireView().findViewById<MaterialToolbar>(ViewIds.toolbar)!!.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.action_video_match_history -> {
          router.navigate("videoMatchHistory")
          return@setOnMenuItemClickListener true
        }
      }
      return@setOnMenuItemClickListener false
    }
    requireView().findViewById<ImageView>(ViewIds.videoMatchBgImage)!!.apply {
      j.y1(this@VideoMatchPage).load(R.drawable.image_video_bg)
        .centerCrop().into(this)
    }
    // Two screen-width copies of the same loading image are handed to the ScrollLoopView that
    // tryStartMatching animates.
    val imageView1 = ImageView(requireContext()).apply {
      layoutParams =
        LinearLayout.LayoutParams(
          com.blankj.utilcode.util.ScreenUtils.getScreenWidth(),
          ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    val imageView2 = ImageView(requireContext()).apply {
      layoutParams =
        LinearLayout.LayoutParams(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
    }
    j.y1(this).load(R.drawable.image_video_match_loading).into(imageView1)
    j.y1(this).load(R.drawable.image_video_match_loading).into(imageView2)
    requireView().findViewById<ScrollLoopView>(ViewIds.matchLoadingImageView)!!
      .setViewList(listOf(imageView1, imageView2))
    requireView().findViewById<TextView>(ViewIds.matchTips)!!.apply {
      // Male users see one tip text, and every other user sees the other.
      text = if (LoginManager.instance.isMale()) {
        "当前5000+位美女等你来撩"
      } else {
        "当前5000+位帅哥等你来撩"
      }
    }
    requireView().findViewById<TextView>(ViewIds.matchStatus)!!.apply {
      text = getString(2131886455)
    }
    requireView().findViewById<DanmuLayout>(ViewIds.danmuView)!!.setCanRepeat(true)
    requireView().findViewById<DanmuLayout>(ViewIds.danmuView)!!.setClearHasPlayedDanum(false)
    // A true value can start matching here if the page is already resumed. A false value only
    // clears matchConfirmed and does not stop a match that is running.
    CallManager.callStateLive.observe(viewLifecycleOwner) {
      matchConfirmed = it
      if (it == true) {
        tryStartMatching()
      }
    }
  }
}
