/*
 * Shows the signed-in user's points balance and withdrawable money, and gates the exchange and
 * withdraw buttons behind real-name and Alipay verification checks. Profit data comes from a view
 * model shared with the host activity, and this page refreshes it on creation. The button
 * listeners are wired only after an async refresh succeeds. Each check reads the cached profit
 * info and either prompts the user or runs the given callback. Withdrawing needs both checks to
 * pass in sequence.
 */
package app.profit.withdraw

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.R
import app.result.Result
import app.profile.edit.UserViewModel
import app.route.ui.BaseFragment
import app.ui.moreaction.ChatFragment
import app.util.SpanDateUtils
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.showError
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers

class ProfitPage :BaseFragment(){
    override val layoutId: Int = R.layout.fragment_profit
    /**
     * Scoped to the activity, so this state is shared with other fragments in the same activity.
     */
    private val viewModel: UserViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.refreshProfitData()
    }

    /**
     * Suspends until the prompt dialog returns. The callback runs only when the status is present
     * and is neither rejected, not submitted nor pending. If profit info or its Alipay status is
     * null, it returns without prompting or calling back.
     */
    suspend fun checkAliPayAuthStatus(onAuthed: (() -> Unit)?) {
        val aliPayStatusResult = viewModel.profitInfo.value?.alipay
            ?: return
        if (aliPayStatusResult.isRejected || aliPayStatusResult.isNotSubmitted) {
            val isOKBtnClick = ChatFragment.show(
                content = "请先绑定支付宝哦~",
                cancelable = false,
                positiveText = "立即绑定", negativeText = "取消", router = router
            )
            // Compared with true so that a null or false dialog result does not navigate.
            if (isOKBtnClick == true) {
                router.navigate("aliPayAuth")
            }
        }
        else if (aliPayStatusResult.isPending)
            // 审核中只提示，不继续后续操作
            ChatFragment.show(
                content = "您的支付宝认证还在审核中,请稍后再试",
                positiveText = "确定", negativeText = "取消", router = router
            )
        else
            onAuthed?.invoke()
    }

    /**
     * Works the same way as the Alipay check, but reads the real-name status and routes to the
     * real-name screen.
     */
    suspend fun checkRealNameAuthStatus(onAuthed: (() -> Unit)?) {
        val realNameAuthStatusResult = viewModel.profitInfo.value?.name
            ?: return
        if (realNameAuthStatusResult.isNotSubmitted || realNameAuthStatusResult.isRejected) {
            val isOKBtnClick = ChatFragment.show(
                content = "请先完成实名认证哦~",
                cancelable = false,
                positiveText = "立即实名认证", negativeText = "取消", router = router
            )
            if (isOKBtnClick == true) {
                router.navigate("realNameAuth")
            }
        }
        else if (realNameAuthStatusResult.isPending)
            // 审核中只提示，不继续后续操作
            ChatFragment.show(
                content = "您的实名认证还在审核中,请稍后再试",
                positiveText = "确定", negativeText = "取消", router = router
            )
        else
            onAuthed?.invoke()
    }

    private fun trackIntegralQa() {
        router.navigate("integralQA")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialToolbar>(R.id.toolbar)!!
            .setNavigationOnClickListener {
                navigateBack()
            }

        // 绑定积分余额，提现余额数据
        viewModel.profitData.observe(viewLifecycleOwner) { profitInfo ->
            requireView().findViewById<TextView>(R.id.integralLeftTextView)!!.apply {
                // A missing integral shows as 0 and missing money as "0.00", so the views never
                // show "null".
                text = (profitInfo?.integral ?: 0).toString()
            }
            requireView().findViewById<TextView>(R.id.moneyLeftTextView)!!.apply {
                text = (profitInfo?.money ?: "0.00").toString()
            }
        }


        val integralTipsText = getString(R.string.integral_tips_text)
        val targetText = getString(R.string.integral_question)
        // The span covers only the question phrase inside the longer tips string, so tapping it
        // opens the points Q&A.
        val index = integralTipsText.indexOf(targetText)
        requireView().findViewById<TextView>(R.id.integral_tips)!!.apply {
            linksClickable = true
            // LinkMovementMethod is what lets the clickable span receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = SpanDateUtils.buildColoredSpan(
                integralTipsText, index, index + targetText.length
            ) { trackIntegralQa()}
        }

        // The buttons get no click listener until this refresh returns Success. After a Failure,
        // the error is shown and tapping does nothing.
        launchInLifecycle {
            val ret = viewModel.refreshAsync()
            when (ret) {
                is Result.Success -> {
                  val data = ret.value
                    this@ProfitPage.view?.findViewById<MaterialButton>(R.id.exchangeIntegralBtn)?.run {
                        setOnClickListener {
                            // Turned off on each tap and restored 500 ms later by postDelayed,
                            // whether or not the check has finished, so rapid double taps cannot
                            // start parallel checks.
                            isClickable = false
                            // The click listener is not a coroutine, so a new main-thread scope is
                            // created to call the suspending check.
                            createCoroutineScope(Dispatchers.Main).launchInScope {
                                checkRealNameAuthStatus {
                                    router.navigate("integral")
                                }
                            }
                            postDelayed({
                                isClickable = true
                            }, 500)
                        }
                    }

                    this@ProfitPage.view?.findViewById<MaterialButton>(R.id.withdraw)?.run {
                        setOnClickListener {
                            isClickable = false
                            createCoroutineScope(Dispatchers.Main).launchInScope {
                                checkRealNameAuthStatus {
                                    // The onAuthed callback is a plain lambda, so a new coroutine
                                    // is needed to call the suspending Alipay check once real-name
                                    // verification has passed.
                                    launchInLifecycle {
                                        checkAliPayAuthStatus {
                                            router.navigate("withdraw")
                                        }
                                    }
                                }
                            }
                            postDelayed({
                                isClickable = true
                            }, 500)
                        }
                    }
                }

                is Result.Failure -> {
                    ret.error.showError()
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
