/*
 * Loads the next page of money log records into the WithdrawRecordViewModel. A refresh replaces
 * the list; any other load appends, keyed by id.
 */
package app.profit.withdraw

import app.chat.message.*
import app.net.*
import app.util.*

internal suspend fun doRefreshWithdrawRecord(
    vm: WithdrawRecordViewModel,
    isRefresh: Boolean
) {
    vm.requestWithBlock({
        ProfitApi.getApi().getMoneyLog(it, vm.pageNum + 1, vm.pageSize)
    }) {
        onSuccess {
            vm.loadState.value = null
            val list = it.list ?: emptyList()
            vm.records.value =
                if (isRefresh) {
                    list
                } else {
                    val old = vm.records.value?.toMutableList() ?: mutableListOf()
                    old.addAllNoDuplicated(list) {
                        it.id
                    }
                    old
                }
            // A short page leaves pageNum as it is, so the following load requests the same page
            // number again.
            if ((it.list?.size ?: 0) == it.limit) {
                vm.pageNum = it.page
            }
        }
        onFailure {
            vm.loadState.value = it
            it.showError()
        }
    }
}
