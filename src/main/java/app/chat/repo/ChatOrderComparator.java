/*
 * Orders items by casting both to Message and comparing their ids with compareNullsFirst, so any
 * non-Message argument throws ClassCastException.
 */
package app.chat.repo;

import app.im.domain.entity.Message;
import app.util.AppUtilsKt;

import java.util.Comparator;

public final class ChatOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T ca, T cb) {
        return AppUtilsKt.compareNullsFirst(((Message) ca).getId(), ((Message) cb).getId());
    }
}
