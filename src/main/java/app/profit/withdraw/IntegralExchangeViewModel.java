/*
 * Holds what the exchange page observes: the diamond and money lists and a loading flag.
 */
package app.profit.withdraw;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class IntegralExchangeViewModel extends ViewModel {
    public final MutableLiveData<List<ExchangeDiamondsModel>> diamondItems = new MutableLiveData<>();
    public final MutableLiveData<List<ExchangeMoneyModel>> moneyItems = new MutableLiveData<>();
    /**
     * Starts as false rather than empty, so an observer of the flag gets a first call as soon as
     * it becomes active.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
}
