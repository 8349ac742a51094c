/*
 * Shows a user's profile page: a header photo, nickname and tags, a horizontal album strip, tabbed
 * detail pages, and buttons to follow, say hi, chat or call. Arguments are read lazily and passed
 * to the view model in onCreate. onViewCreated wires the click handlers and then observes the view
 * model's LiveData, each of which drives one part of the UI. Action results feed back into that
 * state: a successful say-hi sets isLocked, and a more-menu result of 7 triggers reload.
 * onDestroyView detaches the tab mediator and drops the adapters and the photo callback.
 */
package app.epoxy.model

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.im.domain.entity.Chat
import app.home.coroutine.ChatViewModel
import app.model.UserInfo
import app.model.UserInfoRich
import app.pay.PaymentManager
import app.ComponentLocator
import app.route.ui.BaseFragment
import app.user.detail.ExpandState
import app.user.detail.UserDetailResp
import app.user.detail.UserPageViewModel
import app.home.coroutine.ChatConfig
import app.util.*
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alreria.android.R
import com.alreria.android.widget.SimpleUserInfoTagsView
import dev.chrisbanes.insetter.applyInsetter
import app.me.relationship.openChatWith
import app.model.PhotoInfo
import com.alreria.android.ui.user.AlbumController
import com.bumptech.glide.Glide

class UserUI : BaseFragment() {

    private val viewModel: UserPageViewModel by viewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()

    /**
     * Throws if the fragment was created without a "userInfo" parcelable, because every handler
     * below dereferences it.
     */
    fun getUserInfo(): UserInfo {
        return userInfoArg!!
    }

    private val userInfoArg: UserInfo? by lazy {
        requireArguments().getParcelable<UserInfo>("userInfo")
    }
    /**
     * A missing "source" argument becomes an empty string, so initData always receives a non-null
     * value.
     */
    private val source: String by lazy {
        requireArguments().getString("source") ?: ""
    }

    @JvmField var expendType = ExpandState.EXPEND
    /**
     * Compared against zero at the end of onViewCreated; at the default 0 the avatar is loaded
     * into the header.
     */
    var headerInitState = 0
    /** Position in the album strip of the photo shown in the header. */
    @JvmField var photoIndex = 0

    fun findViewByIdCached(id: Int): View? = findCachedViewById(id)

    override val layoutId: Int = R.layout.activity_main2

    /**
     * Data is requested here rather than in onViewCreated, so recreating only the view does not
     * fetch again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化时拉取数据
        viewModel.initData(getUserInfo().userId, null, source)

    }
    var tabMediator: TabLayoutMediator? = null
    lateinit var albumController: AlbumController

    /**
     * Clears the photo callback and both adapters, and detaches the mediator, before
     * super.onDestroyView while requireView still returns the view.
     */
    override fun onDestroyView() {
        // 清理 Controller 和监听器
        albumController.setOnPhotoClick(null)
        requireView().findViewById<EpoxyRecyclerView>(R.id.albumSmallRecyclerView)?.adapter = null
        // Detaching removes the mediator's listeners from the TabLayout and ViewPager2; nulling it
        // lets setupPager start fresh if the view is rebuilt.
        tabMediator?.detach()
        tabMediator = null
        requireView().findViewById<ViewPager2>(R.id.contentViewPager)?.adapter = null
        super.onDestroyView()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root by the status-bar inset so the header content sits below the status bar.
        requireView().findViewById<LinearLayout>(R.id.rootView)!!.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        requireView().findViewById<MaterialToolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            navigateBack()
        }
        requireView().findViewById<MaterialToolbar>(R.id.toolbar)?.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_more -> {
                    launchInLifecycle {
                        // The same more-action call as the navMoreImage handler, but launched in a
                        // coroutine because the menu listener is not a suspend context. A result
                        // of 7 reloads the page data.
                        if (handleMoreAction(router, getUserInfo().nickname ?: "", getUserInfo().userId, viewModel.chatInfo.value?.inBlackList ?: false, true) == 7) viewModel.reload()
                    }
                    true
                }
                else -> false
            }
        }
        // 返回按钮
        requireView().findViewById<ImageView>(R.id.navBackImage)?.OnClick {
            navigateBack()
        }

        // 更多
        requireView().findViewById<ImageView>(R.id.navMoreImage)?.OnClick {
            // Called directly, so OnClick's block must be a suspend context; likeClick being
            // suspend confirms this.
            if (handleMoreAction(router, getUserInfo().nickname ?: "", getUserInfo().userId, viewModel.chatInfo.value?.inBlackList ?: false, true) == 7) viewModel.reload()
        }

        // 关注/取消关注
        requireView().findViewById<MaterialButton>(R.id.likeBtn)?.OnClick { likeClick() }
        // The toolbar button and the bottom bar share likeClick, so both follow the same isLike
        // state.
        requireView().findViewById<LinearLayout>(R.id.bottomLikeBtn)?.OnClick { likeClick() }

        // 打招呼
        requireView().findViewById<MaterialButton>(R.id.sayHiBtn)?.OnClick { view ->
            runOnActivity(activity, 40, action = {
                PaymentManager.sayHi(view.context, router, getUserInfo().userId, ChatConfig.locationSource)
                    .onSuccess {
                        view.context.showToast("打招呼成功")
                        // Setting isLocked to true makes the isLocked observer show chatBtn and
                        // hide sayHiBtn.
                        viewModel.isLocked.value = true
                    }
                    .onFailure {
                        it.showError()
                    }
            })
        }
        requireView().findViewById<MaterialButton>(R.id.chatBtn)?.OnClick {
            runOnActivity(activity, 33, action = {
                openChatWith(router, getUserInfo().userId)
            })
        }
        // 相册RecyclerView
        albumController = AlbumController().apply {
            // Photo taps are forwarded as index and photo to PhotoInfoCallback, which is bound to
            // this fragment.
            setOnPhotoClick { index, photo ->
                PhotoInfoCallback(this@UserUI).y(index, photo)
            }
        }
        requireView().findViewById<EpoxyRecyclerView>(R.id.albumSmallRecyclerView)!!.setController(albumController)
        requireView().findViewById<EpoxyRecyclerView>(R.id.albumSmallRecyclerView)!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<EpoxyRecyclerView>(R.id.albumSmallRecyclerView)!!.setItemSpacingDp(4)
        // 监听AppBar滚动
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)!!.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Each offset change builds a new AppBarOffsetListener for this fragment and
                // passes the offset straight through.
                AppBarOffsetListener(this@UserUI).onOffsetChanged(appBarLayout, verticalOffset)
            }
        })

        // 去通话按钮
        requireView().findViewById<LinearLayout>(R.id.bottomCallBtn)?.OnClick { view ->
            runOnActivity(activity, 18, action = {
                ComponentLocator.chatRepo().startChat(getUserInfo().userId)
                    .onSuccess { response ->
                        val context = view.context ?: return@onSuccess
                        val chatInfo = response
                        // A successful request that returns no chat info still counts as a failure
                        // and shows a toast instead of placing the call.
                        if (chatInfo == null) {
                            context.showToast("发起通话失败")
                        } else {
                            PaymentManager.sendCallInfo(context, chatInfo, false)
                        }
                    }.onFailure { throwable ->
                        throwable.showError()
                    }
            })
        }

        // 数据观察
        viewModel.pageInfo.observe(viewLifecycleOwner) { userRich ->
            bindUserInfo(userRich)
        }

        // A null value is treated as not followed. Example: null gives text_att on likeBtn, the
        // rt_ic_like icon and text_att on the bottom bar.
        viewModel.isLike.observe(viewLifecycleOwner) { isLike ->

            requireView().findViewById<MaterialButton>(R.id.likeBtn)!!.text = if (isLike == true) getString(R.string.text_attentioned) else getString(R.string.text_att)
            val icLike = view.findViewById<ImageView>(R.id.icLike)
            val tvLike = view.findViewById<TextView>(R.id.tvLike)
                if (isLike == true) {
                    icLike?.setImageResource(R.drawable.rt_ic_liked)
                    tvLike?.text = getString(R.string.text_attentioned)

                } else {
                    icLike?.setImageResource(R.drawable.rt_ic_like)
                    tvLike?.text = getString(R.string.text_att)
                }

        }

        // 观察相册数据
        viewModel.pageItems.observe(viewLifecycleOwner) { uiItems ->
            onAlbumsChanged(uiItems)
        }

        // 观察页面主信息，用于初始化 ViewPager2
        viewModel.chatInfo.observe(viewLifecycleOwner) { pageInfo ->
            pageInfo?.let { setupPager(it) }
        }



        // Lock
        viewModel.isLocked.observe(viewLifecycleOwner) {
            // The two buttons are always opposite: when isLocked is true chat is shown, and when
            // it is false or null say-hi is shown.
            requireView().findViewById<MaterialButton>(R.id.chatBtn)!!.visibility = if (it == true) View.VISIBLE else View.GONE
            requireView().findViewById<MaterialButton>(R.id.sayHiBtn)!!.visibility = if (it != true) View.VISIBLE else View.GONE
        }
        // 用 userInfo 加载头像
        if (headerInitState <= 0) {
            loadHeaderPhoto(getUserInfo().avatarUrl)
        }

    }

    // 关注/取消关注，并提示结果
    suspend fun likeClick() {
        // The success value says whether the user is now followed: true shows toast_attentioned,
        // false shows no_att. Failures show no message here.
        runOnActivity(
            activity,
            41,
            action = {
                viewModel.like()
                    .onSuccess {
                        if (it) {
                            context.showToast(R.string.toast_attentioned)
                        } else {
                            context.showToast(R.string.no_att)
                        }
                    }
            })
    }

    fun loadHeaderPhoto(url: String?) {
        // A null or blank URL keeps the image already in the header instead of clearing it.
        if (url.isNullOrBlank()) {
            return
        }
        Glide.with(requireView().findViewById<ImageView>(R.id.headerPhotoImage)!!).asDrawable()
            .load(url)
            .centerCrop()
            .into(requireView().findViewById<ImageView>(R.id.headerPhotoImage)!!)
    }

    /**
     * 绑定 userInfo 数据到视图
     */
    private fun bindUserInfo(userRich: UserInfoRich?) {
          // A null value leaves the views as they were; a null isNameAuth hides the real-name tag.
          userRich?. let {
            requireView().findViewById<TextView>(R.id.nickname)!!.text = userRich.nickname
            requireView().findViewById<SimpleUserInfoTagsView>(R.id.simpleInfoTags)!!.setUserInfo(userRich)

                // 实名认证
            requireView().findViewById<TextView>(R.id.realNameAuthTag)!!.visibility = if (userRich.isNameAuth == true) View.VISIBLE else View.GONE

           }
    }

    private fun onAlbumsChanged(uiItems: List<PhotoInfo>?) {
       requireView().findViewById<EpoxyRecyclerView>(R.id.albumSmallRecyclerView)!!.isVisible = !uiItems.isNullOrEmpty()
        uiItems?.takeIf { it.isNotEmpty() }
            ?.let {
                albumController.setData(it)
            }
    }

    private fun setupPager(userDetailResp: UserDetailResp) {
        val adapter = AlbumPagerAdapter(
            this,
            userDetailResp,
            childFragmentManager,
            lifecycle
        )

        // Each call installs a new adapter built from the latest response, replacing the pages of
        // any earlier one.
        requireView().findViewById<ViewPager2>(R.id.contentViewPager)!!.adapter = adapter

        // 初始化 TabLayout 配置
        tabMediator?.detach()
        // TabTextConfigurator gets the same adapter as the pager, so the tab titles match the
        // pages.
        tabMediator = TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tabLayout)!!,
            requireView().findViewById<ViewPager2>(R.id.contentViewPager)!!,
            TabTextConfigurator(this, adapter)
        ).also { it.attach() }
    }
}
