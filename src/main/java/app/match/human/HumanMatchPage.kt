/*
 * Shows match candidates in a swipeable pager, with like, rollback and delete buttons. The view
 * model starts loading in onCreate. onViewCreated then wires the toolbar, window insets, buttons,
 * pager adapter, page-change listener and an observer on the users LiveData. The like handler
 * treats the pager's current item as an index into the user list, so page positions and list
 * indices must stay aligned. Each button disables itself and re-enables after 500 ms to throttle
 * repeated taps.
 */
package app.match.human

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.core.ViewIds
import app.route.ui.BaseFragment
import app.chat.message.applyWindowInsets
import app.chat.message.showErrorDialog
import app.util.showSnackbarRes
import app.util.DensityUtils
import app.result.Result
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HumanMatchPage : BaseFragment() {

    /**
     * Scoped to this fragment's own ViewModelStore, so it survives configuration changes. A null
     * factory producer falls back to the fragment's default factory.
     */
    private val viewModelLazy = createViewModelLazy(
        viewModelClass = HumanMatchViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = null
    )

    private val viewModel: HumanMatchViewModel
        get() = viewModelLazy.value

    /**
     * Assigned in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: HumanMatchPagerAdapter

    override val layoutId: Int = 2131558551

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onViewCreated runs it once per fragment instance, not again
        // each time the view is recreated.
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置 Toolbar 返回按钮
        view.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.apply {
            setNavigationOnClickListener { navigateBack() }
        }

        // WindowInsets 回调：顶部内边距清零
        view.findViewById<ConstraintLayout>(ViewIds.matchRoot)!!.applyWindowInsets { v, insets, _ ->
            v.setPadding(v.paddingLeft, 0, v.paddingRight, v.paddingBottom)
            insets
        }

        view.findViewById<MaterialButton>(ViewIds.matchLike)?.apply {
            setOnClickListener {
                val like = this
                // Re-enabled by the postDelayed below after 500 ms, whether or not the like
                // request has finished.
                like.isClickable = false
                viewLifecycleOwner.lifecycleScope.launch {
                    // The position is read when the coroutine runs and passed to likeUser as the
                    // user index.
                    val pos = requireView().findViewById<ViewPager>(ViewIds.viewPagerMatch)!!.currentItem
                    // Success(true) and Success(false) show two different snackbar messages. A
                    // failure shows an error dialog instead.
                    when (val result = viewModel.likeUser(pos)) {
                        is Result.Failure -> showErrorDialog(result.error, requireContext())
                        is Result.Success -> if (result.value) {
                            showSnackbarRes(2131886767, activity = activity)
                        } else {
                            showSnackbarRes(2131886768, activity = activity)
                        }
                    }
                }
                like.postDelayed({ like.isClickable = true }, 500)
            }
        }

        view.findViewById<MaterialButton>(ViewIds.matchRollback)?.apply {
            setOnClickListener {
                val like = this
                like.isClickable = false
                // ViewPager clamps the index, so on page 0 the target of -1 becomes 0 and nothing
                // moves.
                CoroutineScope(Dispatchers.Main).launch {
                    showPreviousPage()
                }
                like.postDelayed({ like.isClickable = true }, 500)
            }
        }

        view.findViewById<MaterialButton>(ViewIds.matchDelete)?.apply {
            setOnClickListener {
                val like = this
                like.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // On the last page of five (index 4), the target of 5 is clamped to 4, so the
                    // pager stays put.
                    showNextPage()
                }
                like.postDelayed({ like.isClickable = true }, 500)
            }
        }

        // Starts with no items, before any users have been observed.
        adapter = HumanMatchPagerAdapter(
            items = emptyList()
        ).apply {
            // 注入点击监听器
            listener = ChatListPage(this@HumanMatchPage)
        }

        // ViewPager 初始化
        view.findViewById<ViewPager>(ViewIds.viewPagerMatch)!!.apply {
            setAdapter(this@HumanMatchPage.adapter)
        }

        // 设置 ViewPager 页间距和切换动画
        view.findViewById<ViewPager>(ViewIds.viewPagerMatch)!!.apply {
            // A 4 dp gap, converted to pixels.
            pageMargin = DensityUtils.dp(4)
            setPageTransformer(false, DepthPageTransformer)
        }

        // 监听页面切换
        view.findViewById<ViewPager>(ViewIds.viewPagerMatch)!!.addOnPageChangeListener(
            HumanMatchPageChangeListener(this@HumanMatchPage))

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
        // rather than when the fragment is.
        viewModel.users.observe(
            viewLifecycleOwner,
            UsersObserver(this)
        )
    }

    private fun showNextPage() {
        val viewPager = requireView().findViewById<ViewPager>(ViewIds.viewPagerMatch)!!
        val currentItem = viewPager.currentItem
        requireView().findViewById<ViewPager>(ViewIds.viewPagerMatch)!!.setCurrentItem(currentItem + 1, true)
    }

    private fun showPreviousPage() {
        val viewPager = requireView().findViewById<ViewPager>(ViewIds.viewPagerMatch)!!
        val currentItem = viewPager.currentItem
        requireView().findViewById<ViewPager>(ViewIds.viewPagerMatch)!!.setCurrentItem(currentItem - 1, true)
    }

    /**
     * Exposes the router host to helpers such as UserInfoSyncCoroutine, which pass it to
     * navigateTo.
     */
    internal fun getUserRepo() = getRouterHost()

    /**
     * 取当前页对应的用户
     */
    internal fun showCurrentMatch() {
        // Returns early when no user list has been set yet or the current page index has no user.
        val users = viewModel.users.value ?: return
        val position =
            requireView().findViewById<ViewPager>(ViewIds.viewPagerMatch)!!.currentItem
        val user = users.getOrNull(position) ?: return
    }
}
