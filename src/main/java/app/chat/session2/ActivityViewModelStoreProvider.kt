/*
 * Lazily yields the host activity's ViewModelStore; invoking it before the fragment is attached
 * throws.
 */
package app.chat.session2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun ActivityViewModelStoreProvider(fragment: Fragment): () -> ViewModelStore =
    { fragment.requireActivity().viewModelStore }
