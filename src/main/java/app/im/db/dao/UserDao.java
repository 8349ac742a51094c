package app.im.db.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import pub.fury.im.db.result.UpsertResult;

import pub.fury.im.db.table.TUser;

public interface UserDao {
    /**
     * This is the only member here with no Continuation. Callers invoke it directly, not as a
     * suspend call.
     */
    void clearUsers();

    Object getUserById(long userId, Continuation<? super TUser> continuation);

    Object getUserCount(Continuation<? super Integer> continuation);

    Object getUsersPage(int limit, long offset, Continuation<? super List<TUser>> continuation);

    Object saveUser(TUser user, Continuation<? super UpsertResult> continuation);

    Object saveUsers(List<TUser> users, Continuation<? super List<? extends UpsertResult>> continuation);

    Object upsert(TUser user, Continuation<? super UpsertResult> continuation);

    Object upsert(List<TUser> users, Continuation<? super List<? extends UpsertResult>> continuation);

    /** The stored user, or a row holding only the id when there is none. */
    Object getUserByIdNotNull(long userId, Continuation<? super TUser> continuation);

    /** Loads the users of the recent chats into the cache. */
    Object preload(Continuation<? super Unit> continuation);
}
