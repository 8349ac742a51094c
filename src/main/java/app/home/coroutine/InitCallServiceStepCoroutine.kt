/*
 * Runs the payment call check with the input context's context, params and enabled flag, plus the
 * host activity's router.
 */
package app.home.coroutine

import app.im.sender.CallCheckContext
import app.pay.PaymentManager
import sdk.kit.base.nav.host.NavHostActivity

suspend fun initCallServiceStepCoroutine(input: CallCheckContext, viewModel: NavHostActivity) = PaymentManager
    .callCheck(
        input.context,
        viewModel.router(),
        input.params,
        input.enabled
    )
