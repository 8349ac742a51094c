/*
 * Loads the coin-exchange list and then the money-exchange list in sequence, storing each
 * successful list in the view model; a failed request is reported and leaves its holder unchanged.
 */
package app.profit.withdraw

import app.util.reportError
import app.result.Result
import app.chat.message.runRequest as requestWithResult

class IntegralDataFetcher(
    private val viewModel: IntegralExchangeViewModel
) {
    suspend fun getData(){
        //积分-金币，可兑换的数量
        val coinRes=requestWithResult { ProfitApi.getApi().getCoinExchangeRatio(it) }
        if(coinRes is Result.Success){
            viewModel.diamondItems.setValue(coinRes.value.list)
        }
        if(coinRes is Result.Failure){
            reportError(coinRes.error)
        }

        //积分-提现，可提现的钱币数量
        val depositRes=requestWithResult { ProfitApi.getApi().getMoneyExchangeRatio(it) }
        if(depositRes is Result.Success){
            viewModel.moneyItems.setValue( depositRes.value.list)
        }
        if(depositRes is Result.Failure){
            reportError(depositRes.error)
        }
        // Runs after both requests whatever their outcome, so loading becomes true even when both
        // failed.
        viewModel.loading.setValue(true)
    }
}
