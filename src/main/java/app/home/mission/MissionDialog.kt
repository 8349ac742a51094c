/*
 * Shows a full-height dialog that lists missions horizontally, sums the points already earned and
 * shows the next mission's reward, then returns the first incomplete mission's action URL as its
 * result. showMissionDialog in the companion fetches the list through MissionApi and opens the
 * "mission" route with the list under the "missions" argument. It then acts on the returned
 * string: https links open the web page with [sid] filled in, "pop" pops the current page, and any
 * other value is used as a route. Any exception while handling it navigates to page404.
 */
package app.home.mission

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alreria.android.R
import app.chat.message.requestAsync
import app.core.ViewIds
import app.login.LoginManager
import app.result.Result
import app.route.ui.BaseDialogFragment
import app.router.Router
import app.ui.moreaction.Analytics
import app.util.createCoroutineScope
import app.util.delay
import app.util.launchInScope
import app.util.lazyValue
import app.util.mapOfPairs
import app.util.pairToMap
import app.util.showError
import app.util.showToast
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers

class MissionDialog : BaseDialogFragment() {
    override val themeResId: Int
        get() = 2131951670

    override val layoutId: Int
        get() = 2131558482

    private lateinit var adapter: MissionAdapter
    /**
     * Reads the "missions" list from the arguments on first access; getMissions asserts it is
     * non-null, so the dialog must be opened with that argument, as showMissionDialog does.
     */
    private val missionsLazy by lazyValue { requireArguments().getParcelableArrayList<MissionItem>("missions") }

    override fun applyWindowLayout(window: Window) {
        super.applyWindowLayout(window)
        // The attributes are changed on a copy and then assigned back, so the window applies the
        // full-height change.
        val attrs = window.attributes
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attrs
    }

    private fun findFirstIncomplete(list: List<MissionItem>): MissionItem? {
        // Returns null when every mission is completed or the list is empty; both the description
        // and the button then fall back to the all-done message.
        return list.firstOrNull { !it.completed }
    }

    private fun getMissions():List<MissionItem>{
        return missionsLazy!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 关闭按钮
        requireView().findViewById<ImageView>(ViewIds.close)?.let { closeIcon ->
            with(closeIcon) {
                setOnClickListener {
                    // Taps are disabled before dismissing and re-enabled 500 ms later, so repeated
                    // taps in that window are ignored.
                    isClickable = false
                    createCoroutineScope(Dispatchers.Main).launchInScope {
                        with(closeIcon)
                        {
                            dismiss()
                        }
                    }
                    closeIcon.postDelayed({ isClickable = true }, 500)
                }
            }
        }
        // 设置图片背景
        requireView().requireViewById<ImageView>(ViewIds.missionBg).apply {
            Glide.with(this@MissionDialog).load(R.drawable.img_mission_red_package).into(this)
        }
        adapter = MissionAdapter()
        // 设置RecyclerView
        requireView().requireViewById<RecyclerView>(ViewIds.missionRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@MissionDialog.adapter
            addItemDecoration(MissionItemDecoration())
        }

        // 设置数据
        adapter.items = getMissions()
        // The adapter is told to redraw the whole list because items was replaced wholesale.
        adapter.notifyDataSetChanged()

        val firstIncomplete = findFirstIncomplete(getMissions())

        // 设置描述text
        requireView().requireViewById<TextView>(ViewIds.missionDescContent).apply {
            val text = findFirstIncomplete(getMissions())?.let { item ->
                val points = item.points
                // Example: completed missions worth 5 and 10 plus an incomplete one worth 20 give
                // earned 15, a large red "15" headline, and "next mission gives 20"; with nothing
                // completed, only the next-mission line is shown.
                val earned = getMissions().filter { it.completed }.sumOf { it.points }
                if (earned > 0) {
                    "恭喜获得<br><H2><font size=\"5\" color=\"red\">" +
                            "${earned}积分</font></H2><br>下个任务可得${points}积分"
                } else {
                    "下个任务可得${points}积分"
                }
            } ?: "恭喜您，任务已全部完成"

            // Compact HTML parsing turns the br, H2 and font tags into styled text.
            setText(HtmlCompat.fromHtml(text,HtmlCompat.FROM_HTML_MODE_COMPACT))
        }

        // 设置按钮
        requireView().requireViewById<MaterialButton>(ViewIds.bottomBtn).apply {
            text = firstIncomplete?.buttonText ?: "恭喜您，任务已全部完成"
            requireView().findViewById<MaterialButton>(ViewIds.bottomBtn)
                .let {
                    it?.apply {
                        setOnClickListener {
                            isClickable = false
                            createCoroutineScope(Dispatchers.Main).launchInScope {
                                with(it)
                                {
                                    // actionUrl is null when all missions are done; the callback
                                    // in showMissionDialog returns early on a null result.
                                    val actionUrl = firstIncomplete?.actionUrl
                                    routerHost.sendResult(this@MissionDialog, actionUrl)
                                }
                            }
                            // Clicks are re-enabled 500 ms later, the same debounce used by the
                            // close icon.
                            postDelayed({ isClickable = true }, 500)
                        }
                    }
                }
        }
    }

    companion object {
         suspend fun showMissionDialog(host:Router) {
            // Analytics.show runs before the request, and both result branches call
            // Analytics.dismiss.
            Analytics.show(host)
            // requestAsync supplies the sid to the lambda, and MissionApi.get may suspend until
            // the network layer is ready.
            val res = requestAsync { sid ->
                MissionApi.get().getMissionList(sid)
            }
            when (res) {
                is Result.Success -> {
                    Analytics.dismiss(host)
                    res.data.missions.let {
                        // A null or empty list only shows a toast, and the dialog is not opened.
                        if (it.isNullOrEmpty())
                            Utils.getApp().showToast("您今天没有可做的任务哦")
                        else {
                            delay(200)
                            // The key "missions" must match the one missionsLazy reads in the
                            // dialog.
                            val pairs = pairToMap("missions" to it)
                            host.navigateWithResult<String?>("mission", pairs) {
                                try {
                                    if (it == null)
                                        return@navigateWithResult
                                    when {
                                        // 网页地址
                                        it.startsWith("https://") -> {
                                            // If no sid is stored, checkNotNull throws and the
                                            // catch below routes to page404. Example: a URL ending
                                            // in "?s=[sid]" with sid "abc" becomes "?s=abc".
                                            val sid = checkNotNull(LoginManager.sid)
                                            val newUrl = it.replace("[sid]", sid)
                                            host.navigate(
                                                "web",
                                                mapOfPairs("url" to newUrl, "debug" to false)
                                            )
                                        }
                                        it=="pop"->{
                                            host.popCurrent(null)
                                        }
                                        // 正常路由
                                        else -> {
                                            host.navigate(it)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Catches failures from the sid check or from any navigate
                                    // call.
                                    host.navigate("page404")
                                }
                            }
                        }
                    }
                }
                is Result.Failure -> {
                    Analytics.dismiss(host)
                    // On failure, the error is shown and no dialog opens.
                    res.error.showError()
                }
            }
        }
    }
}
