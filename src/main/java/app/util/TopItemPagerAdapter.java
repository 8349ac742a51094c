/*
 * Pager adapter whose pages come from a creator function called with the page index, and whose
 * titles are the ids in titleResIds. The override l(int) builds each page's Fragment. The
 * superclass is built with the context, the manager, and the fixed values 0 and 4.
 */
package app.util;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

public final class TopItemPagerAdapter extends TitledFragmentPagerAdapter {
  public final Integer[] titleResIds;
  public final Function1<Integer, Fragment> creator;

  public TopItemPagerAdapter(Context context, Integer[] titleResIds, Function1<? super Integer, ? extends Fragment> creator, FragmentManager fm) {
    super(context, fm, 0, 4);
    this.titleResIds = titleResIds;
    // The cast narrows the creator's wildcard type. This holds because l only ever calls it with
    // an Integer index.
    this.creator = (Function1<Integer, Fragment>) creator;
  }

  @Override
  public Fragment l(int index) {
    return creator.invoke(index);
  }

  @Override
  public Integer[] getTitleResIds() {
    return titleResIds;
  }
}
