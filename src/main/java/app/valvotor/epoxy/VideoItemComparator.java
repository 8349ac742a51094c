/*
 * Orders items by modelId through compareNullsFirst; any argument that is not a DiscoverItem fails
 * the cast.
 */
package app.valvotor.epoxy;

import app.discover.feed.DiscoverItem;
import app.util.AppUtilsKt;

import java.util.Comparator;

public final class VideoItemComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      return AppUtilsKt.compareNullsFirst(((DiscoverItem)a).modelId, ((DiscoverItem)b).modelId);
   }
}
