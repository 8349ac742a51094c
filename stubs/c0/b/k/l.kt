// Stands in for the shrunk holder of merged androidx KTX statics (c0.b.k.l.e_2); each member hands on to the real extension.
package c0.b.k

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

class l private constructor() {
    object e_2 {
        /** Fragment.createViewModelLazy */
        @JvmStatic
        fun <VM : ViewModel> x(
            fragment: Fragment,
            viewModelClass: KClass<VM>,
            storeProducer: () -> ViewModelStore,
            factoryProducer: (() -> ViewModelProvider.Factory)?
        ): Lazy<VM> = fragment.createViewModelLazy(viewModelClass, storeProducer, factoryProducer)

        /** ViewModel.viewModelScope */
        @JvmStatic
        fun b0(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

        /** ViewGroup.children */
        @JvmStatic
        fun G(group: ViewGroup): Sequence<View> = group.children

        /** View.isGone = value */
        @JvmStatic
        fun y0(view: View, value: Boolean) {
            view.isGone = value
        }

        /** View.isInvisible = value */
        @JvmStatic
        fun A0(view: View, value: Boolean) {
            view.isInvisible = value
        }

        /** View.isVisible = value */
        @JvmStatic
        fun L0(view: View, value: Boolean) {
            view.isVisible = value
        }

        /** RoomDatabase.withTransaction */
        @JvmStatic
        suspend fun <R> U0(database: RoomDatabase, block: suspend () -> R): R = database.withTransaction(block)
    }
}
