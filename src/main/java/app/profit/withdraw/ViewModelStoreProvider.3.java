package app.profit.withdraw;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the ViewModelStore only when invoked, asking the owner producer each time. That lets it
 * be built before the owner is ready.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0<ViewModelStore> {

  public final Function0<Fragment> ownerProducer;

  public ViewModelStoreProvider(Function0<Fragment> ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }

  @Override
  public final ViewModelStore invoke() {
    ViewModelStoreOwner owner = ownerProducer.invoke();
    ViewModelStore store = owner.getViewModelStore();
    // Throws if the owner hands back a null store.
    Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
    return store;
  }

}
