// Stands in for the shrunk holder of merged androidx KTX statics (c0.b.k.l.e_2); each member hands on to the real extension.
package c0.b.k;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.CoroutineScope;

/**
 * Static bridge: each e_2 method passes its arguments unchanged to the androidx KTX extension
 * named in its comment and returns that extension's result.
 */
public final class l {
    private l() {
    }

    public static final class e_2 {
        private e_2() {
        }

        /** Fragment.createViewModelLazy(viewModelClass, storeProducer, factoryProducer) */
        public static <VM extends ViewModel> Lazy<VM> x(Fragment fragment, KClass<VM> viewModelClass,
                                                       Function0<? extends ViewModelStore> storeProducer,
                                                       Function0<? extends ViewModelProvider.Factory> factoryProducer) {
            return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer);
        }

        /** ViewModel.viewModelScope */
        public static CoroutineScope b0(ViewModel viewModel) {
            return ViewModelKt.getViewModelScope(viewModel);
        }

        /** ViewGroup.children */
        public static Sequence<View> G(ViewGroup group) {
            return ViewGroupKt.getChildren(group);
        }

        /** View.isGone = value */
        public static void y0(View view, boolean value) {
            ViewKt.setGone(view, value);
        }

        /** View.isInvisible = value */
        public static void A0(View view, boolean value) {
            ViewKt.setInvisible(view, value);
        }

        /** View.isVisible = value */
        public static void L0(View view, boolean value) {
            ViewKt.setVisible(view, value);
        }
    }
}
