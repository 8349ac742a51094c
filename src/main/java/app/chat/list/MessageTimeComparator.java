/*
 * Casts both items to Message and compares their ids with the arguments swapped, reversing the
 * order the shared helper gives.
 */
package app.chat.list;

import app.im.domain.entity.Message;
import app.util.AppUtilsKt;

import java.util.Comparator;

// Orders messages in descending order.
public final class MessageTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return AppUtilsKt.compareNullsFirst(((Message) t2).getId(), ((Message) t).getId());
    }
}
