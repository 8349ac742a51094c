/*
 * Reads one boolean fragment argument of a MoreActionDialog, chosen by indexOfFirst: 0 reads
 * "in_black_list" and 1 reads "show_add_to_black_list_btn". The result is false when the dialog
 * has no arguments or the key is absent, because Bundle.getBoolean defaults to false.
 */
package app.ui.moreaction;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlackListArgLambda extends Lambda implements Function0
{
  public final int indexOfFirst;
  /**
   * The MoreActionDialog whose arguments are read; it is cast on every invoke.
   */
  public final Object blockItems;

  @Override
  public final Object invoke() {
    boolean n = false;
    Object object;
    switch (indexOfFirst)
    {
      case 0:
        Bundle bundle = ((MoreActionDialog)blockItems).getArguments();
        if (bundle != null)
        {
          n = bundle.getBoolean("in_black_list");
        }
        object = Boolean.valueOf(n);
        break;
      case 1:
        bundle = ((MoreActionDialog)blockItems).getArguments();
        if (bundle != null)
        {
          n = bundle.getBoolean("show_add_to_black_list_btn");
        }
        object = Boolean.valueOf(n);
        break;
      default:
        throw null;
    }
    return object;
  }

  public BlackListArgLambda(int indexOfFirst, Object blockItems)
  {
    super(0);
    this.indexOfFirst = indexOfFirst;
    this.blockItems = blockItems;
  }
}
