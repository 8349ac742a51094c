package sdk.kit.im.host.vm.party

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pb.Group

/** Party broadcasts for the host's pages: the latest one received. */
open class PartyViewModel : ViewModel() {
    private val _broadcast = MutableLiveData<Group.PartyBroadcast?>(null)
    val broadcast: LiveData<Group.PartyBroadcast?> get() = _broadcast

    fun onBroadcast(broadcast: Group.PartyBroadcast) {
        _broadcast.postValue(broadcast)
    }
}
