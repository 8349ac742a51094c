package app.chat.base.ui

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import app.router.Router
import app.router.RouterHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the app's dialogs (app.route.ui.BaseDialogFragment): the dialog's layout, its window
 * set up when shown, the back key, and coroutines bound to the dialog's life.
 */
abstract class BaseDialog : c0.n.d.l() {
  /** The dialog's layout, inflated as its view; 0 for none. */
  open val layoutId: Int
    get() = 0

  /** The dialog's theme, applied with setStyle in onCreate; 0 keeps the default. */
  open val themeResId: Int
    get() = 0

  /** onCreate: the theme is set before the dialog is made. */
  override fun K0(savedInstanceState: Bundle?) {
    super.K0(savedInstanceState)
    if (themeResId != 0) H1(androidx.fragment.app.DialogFragment.STYLE_NORMAL, themeResId)
  }

  override fun N0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    if (layoutId != 0) inflater.inflate(layoutId, container, false)
    else super.N0(inflater, container, savedInstanceState)

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    super.onCreateDialog(savedInstanceState).apply {
      setOnKeyListener { _, keyCode, event ->
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && this@BaseDialog.onBackPressed()
      }
    }

  override fun onStart() {
    super.onStart()
    dialog?.window?.let { window ->
      applyStatusBar(window)
      applyWindowLayout(window)
    }
  }

  /** The back key: true when handled here; by default handleBackPressed decides. */
  open fun onBackPressed(): Boolean = handleBackPressed()

  /** True when the dialog handled the back key itself; false lets the dialog cancel. */
  open fun handleBackPressed(): Boolean = false

  /** Colours the status bar behind the dialog (BaseDialogFragment picks the theme's colour). */
  open fun applyStatusBar(window: Window) {
  }

  /** Sizes and places the dialog's window; the window's own layout by default. */
  open fun applyWindowLayout(window: Window) {
  }

  /** Called when the dialog's view is done with (the dialog's hook). */
  open fun onDialogReady() {
  }

  /** The app's router. */
  open val router: Router
    get() = RouterHolder.getInstance()

  private val viewCache = HashMap<Int, View>()

  /** A view of the dialog's view by id, looked up once. */
  @Suppress("UNCHECKED_CAST")
  open fun <T : View> findCachedView(id: Int): T? {
    viewCache[id]?.let { return it as T }
    val found = view?.findViewById<View>(id) ?: return null
    viewCache[id] = found
    return found as T
  }

  open fun getViewById(id: Int): View? = findCachedView(id)

  open fun clearFindViewByIdCache() {
    viewCache.clear()
  }

  open fun clearViewCache() = clearFindViewByIdCache()

  /** onDestroyView: the cached views belong to the view that goes. */
  override fun P0() {
    super.P0()
    clearFindViewByIdCache()
  }

  /** Runs block in the dialog's lifecycle scope. */
  fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)
}
