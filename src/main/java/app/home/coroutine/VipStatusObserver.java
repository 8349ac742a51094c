/*
 * Logs each received value, cast to Boolean, at error level under the VIP tag.
 */
package app.home.coroutine;

import android.util.Log;

public final class VipStatusObserver<T> implements c0.q.z {
  public static final VipStatusObserver INSTANCE = new VipStatusObserver();

  public VipStatusObserver() {
  }

  @Override
  public final void a(Object t) {
    Log.e("VIP", "vip = " + (Boolean)t);
  }
}
