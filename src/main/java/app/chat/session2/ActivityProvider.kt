/*
 * Lazily yields the host activity's default factory; invoking it before the fragment is attached
 * throws.
 */
package app.chat.session2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun ActivityProvider(fragment: Fragment): () -> ViewModelProvider.Factory =
    { fragment.requireActivity().defaultViewModelProviderFactory }
