package app.pay.gifts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the gift panel: the backpack gifts, loaded by getPackageGifts(). */
class GiftPanelViewModel : ViewModel() {
    @JvmField
    val packageGifts = MutableLiveData<List<PackageGiftEntry>?>()
}
