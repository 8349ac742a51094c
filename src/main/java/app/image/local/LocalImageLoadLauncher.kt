/*
 * Runs a new LocalImageLoadCoroutine on the IO dispatcher and suspends until it has posted its
 * list.
 */
package app.image.local

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalImageLoadLauncher internal constructor(
  private val viewModel: LocalImageVM,
  private val context: Context,
) {

  suspend fun load() {
    withContext(Dispatchers.IO) {
      LocalImageLoadCoroutine(viewModel, context).doLoad()
    }
  }
}
