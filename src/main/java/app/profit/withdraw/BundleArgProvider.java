/*
 * Lazily reads one string argument of an ExchangeResultFragment. classId picks the key: 0 reads
 * desc_str, 1 reads left_str and 2 reads title_str. b returns null when the fragment has no
 * arguments Bundle.
 */
package app.profit.withdraw;

import android.os.Bundle;

public final class BundleArgProvider extends l0.t.d.k implements l0.t.c.a {
  public final int classId;
  public final Object owner;

  /**
   * The owner is cast to ExchangeResultFragment in every valid case, so classIds 0 to 2 only work
   * with that owner type.
   */
  @Override
  public final Object b() {
    Bundle arguments;
    switch (this.classId) {
      case 0:
        arguments = ((ExchangeResultFragment)this.owner).getArguments();
        return arguments != null ? arguments.getString("desc_str") : null;
      case 1:
        arguments = ((ExchangeResultFragment)this.owner).getArguments();
        return arguments != null ? arguments.getString("left_str") : null;
      case 2:
        arguments = ((ExchangeResultFragment)this.owner).getArguments();
        return arguments != null ? arguments.getString("title_str") : null;
      default:
        throw (RuntimeException)null;
    }
  }

  public BundleArgProvider(int classId, Object owner) {
    super(0);
    this.classId = classId;
    this.owner = owner;
  }
}
