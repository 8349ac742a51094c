package app

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Notices of the home shell's state: the relationship lists report when one of their pages was
 * shown inside the home activity, so the home tabs can clear what they marked as unseen.
 */
class HomeStateNotifier private constructor() {
    /** How many times a home page reported itself visible; observers react to each change. */
    val homeVisible = MutableLiveData(0)

    fun notifyHomeVisible() {
        Handler(Looper.getMainLooper()).post { homeVisible.value = (homeVisible.value ?: 0) + 1 }
    }

    companion object {
        @JvmField
        val instance = HomeStateNotifier()
    }
}
