package app.home.coroutine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CountdownViewModel extends ViewModel {
    /**
     * Starts at 0 rather than empty, so the first observer gets a value at once.
     */
    public final MutableLiveData<Long> durationSeconds = new MutableLiveData<>(0L);
}
