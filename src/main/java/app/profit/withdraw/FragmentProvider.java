/*
 * Wraps one Fragment as a zero-argument Kotlin function, so every invoke returns that same
 * instance; the record fragment passes it to ViewModelStoreProvider.
 */
package app.profit.withdraw;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

  public final Fragment fragment;

  public FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Fragment invoke() {
    return fragment;
  }

}
