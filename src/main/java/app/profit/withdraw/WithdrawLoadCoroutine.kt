/*
 * Loads the withdraw levels with the current token and puts their list into viewModel.records, or
 * shows the error if the request fails.
 */
package app.profit.withdraw

import app.chat.message.apiCall
import app.result.Result
import app.util.showError

internal class WithdrawLoadCoroutine(private val viewModel: WithdrawViewModel) {
    /**
     * A failed request leaves records unchanged.
     */
    suspend operator fun invoke() {
        // apiCall hands the current token to the request block
        when (val result = apiCall { token -> ProfitApi.getApi().getWithdrawLevel(sid = token) }) {
            is Result.Failure -> result.error.showError()
            is Result.Success -> viewModel.records.value = result.value.list
        }
    }
}
