/*
 * Sets the lifecycle contract for repository modules held by ImDataLayer: attach on registration,
 * then onServiceReady and onServiceDestroy as the database services appear and go away.
 * BaseDataModule records readiness in an atomic flag. It also keeps a lazily created,
 * insertion-ordered set of pending callbacks, which onServiceReady runs and empties.
 */
package app.chat.repo;

import app.db.service.ChatService;
import app.db.service.MessageService;
import app.db.service.UserService;
import app.util.AppUtilsKt;

import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface DataModule {
    void attach(ImDataLayer dataLayer);

    void onServiceReady(UserService userService, ChatService chatService,
            MessageService messageService);

    void onServiceDestroy();

    abstract class BaseDataModule implements DataModule {
        /**
         * Created on first access by PendingCallbacksFactory as an empty LinkedHashSet.
         */
        public final Lazy pendingCallbacksDelegate = AppUtilsKt.lazyValue(PendingCallbacksFactory.INSTANCE);

        public final AtomicBoolean ready = new AtomicBoolean(false);

        @Override
        public void onServiceReady(UserService userService, ChatService chatService,
                MessageService messageService) {
            // Readiness is set before the queued callbacks run, so any readiness check they make
            // sees the module as ready.
            ready.set(true);
            // copy callback set
            // 将未准备好pengding的 callback拷贝
            LinkedHashSet<Function0<Unit>> callbacks = new LinkedHashSet<>(getPendingCallbacks());
            getPendingCallbacks().clear();
            // clear pendingCallbacks so that
            // callbacks can add new items to it
            // 可以立刻开始callback 添加新东西了
            for (Function0<Unit> callback : callbacks) {
                // Runs in insertion order, and the set has already collapsed duplicates. If a
                // callback throws, the rest do not run, and they are already gone from the pending
                // set.
                callback.invoke();
            }
        }

        @Override
        public void onServiceDestroy() {
            ready.set(false);
            // Drops queued callbacks without running them.
            getPendingCallbacks().clear();
        }

        @Override
        public void attach(ImDataLayer dataLayer) {
        }

        @SuppressWarnings("unchecked")
        public final LinkedHashSet<Function0<Unit>> getPendingCallbacks() {
            // The lazy delegate is untyped, so its value is cast to the callback set type here.
            return (LinkedHashSet<Function0<Unit>>) pendingCallbacksDelegate.getValue();
        }
    }
}
