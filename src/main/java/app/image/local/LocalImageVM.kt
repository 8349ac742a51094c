package app.image.local

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The device's images, newest first, for the gallery selector. */
class LocalImageVM : ViewModel() {
  val images = MutableLiveData<List<LocalImageInfo>>()

  /** Reads the media store off the main thread and posts the list to [images]. */
  fun load(context: Context) {
    viewModelScope.launch { LocalImageLoadLauncher(this@LocalImageVM, context.applicationContext).load() }
  }
}
