/*
 * Builds the IM data stack for one app context: a single ImDatabaseManager shared by the user,
 * message and chat repositories, which are registered as DataModules. It links the store's ready
 * and destroy hooks so that every registered module gets those events in registration order, under
 * the modules lock. It also subscribes to sync events from chatModule. For each sync event that is
 * not a cold start, it picks a ContextType, groups the messages by chat id, and launches one
 * ChatSyncJob per chat in messageModule's scope, unless that repository reports a sync blocker.
 */
package app.chat.repo;

import android.content.Context;
import android.util.Log;

import app.ComponentLocator;
import app.im.domain.entity.ContextType;
import app.im.domain.entity.Message;
import app.chat.message.ImDatabaseManager;
import app.db.service.ChatService;
import app.db.service.MessageService;
import app.db.service.UserService;
import app.debug.DebugFlags;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Im data layer for providing chat/user/message data.
 *
 *
 * OK Im 数据 layer
 * 可以提供 Chat/User/Message 等 Im 数据，service
 */
public final class ImDataLayer {
    public final Context context;

    public final ImDatabaseManager store;

    public final LinkedHashSet<DataModule> modules;
    public final UserRepoImpl userModule;
    public final MessageRepoImpl chatModule;
    public final ChatRepoImpl messageModule;

    public ImDataLayer(Context appContext) {
        context = appContext;
        store = new ImDatabaseManager(context);
        modules = new LinkedHashSet<>();
        if (DebugFlags.verbose) {
            Log.v("OKIM/DL", "init im data layer");
        }
        // The store is injected before any repository is built on it.
        ComponentLocator.AppComponents.inject(store);

        userModule = new UserRepoImpl(store);
        chatModule = new MessageRepoImpl(store);
        messageModule = new ChatRepoImpl(store);

        MessageRepoImpl syncSource = chatModule;
        // The listener has the shape of a suspend function, taking the event and a continuation,
        // but onMessageSync never suspends and returns Unit directly.
        Function2<MessageSyncEvent, Continuation<? super Unit>, Object> syncListener =
                (event, continuation) -> onMessageSync(event, continuation);
        // Insertion happens under the map's own lock, and since the value is just Unit, only the
        // keys matter.
        synchronized (syncSource.syncListeners) {
            syncSource.syncListeners.put(syncListener, Unit.INSTANCE);
        }

        if (DebugFlags.verbose) {
            Log.v("OKIM/DL", "im repository created");
        }
        Function3<UserService, ChatService, MessageService, Unit> readyHandler =
                (userService, chatService, messageService) -> {
                    onServiceReady(userService, chatService, messageService);
                    return Unit.INSTANCE;
                };
        // Both hooks are set before the modules are registered, so an event that fires in between
        // reaches an empty module set.
        store.messageHandler = readyHandler;
        Function0<Unit> destroyHandler = () -> {
            onServiceDestroy();
            return Unit.INSTANCE;
        };
        store.onDestroyCallback = destroyHandler;

        registerModule(userModule);
        registerModule(chatModule);
        registerModule(messageModule);
    }

    /**
     * Returns false and skips attach when an equal module is already registered.
     */
    public final boolean registerModule(DataModule module) {
        boolean result;
        // module 是个set  有重复则false
        synchronized (modules) {
            if (DebugFlags.verbose) {
                Log.v("OKIM/DL", "register data module " + module.getClass().getSimpleName());
            }
            result = modules.add(module);
        }
        // the module reaches the other repositories through this layer
        if (result) {
            module.attach(this);
        }
        return result;
    }

    /**
     * Maps SyncScene ordinals as follows: Push to Push, Heartbeat to Heartbeat, and TcpAuth and
     * UserLogin to Login. For example, Heartbeat has ordinal 2 and gets ContextType.Heartbeat.
     */
    private Object onMessageSync(MessageSyncEvent event, Continuation<? super Unit> continuation) {
        ChatRepoImpl chatRepo = messageModule;
        // Any non-null blocker on the chat repository drops the whole event.
        if (chatRepo.getSyncBlocker() == null) {
            MessageSyncTask.SyncScene scene = event.scene;
            if (scene != MessageSyncTask.SyncScene.ColdStart) {
                int ordinal = scene.ordinal();
                ContextType contextType;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                contextType = ContextType.Login.INSTANCE;
                            } else {
                                contextType = ContextType.Login.INSTANCE;
                            }
                        } else {
                            contextType = ContextType.Heartbeat.INSTANCE;
                        }
                    } else {
                        contextType = ContextType.Push.INSTANCE;
                    }
                } else {
                    contextType = ContextType.ColdStart.INSTANCE;
                }
                // Only the pool's keys, the synced messages in insertion order, are read at this
                // point.
                Set<Message> keys = event.pool.keySet();
                List messages = l0.o.f.v(keys);
                // group the synced messages by their chat
                LinkedHashMap<Long, List<Message>> byChat = new LinkedHashMap<>();
                Iterator iterator = messages.iterator();
                while (iterator.hasNext()) {
                    Message message = (Message) iterator.next();
                    // Messages with the same chat id share one list, and groups keep first-seen
                    // order. For example, chats 7, 9, 7 give {7: [m1, m3], 9: [m2]}.
                    Long chatId = message.getChatId();
                    List<Message> group = byChat.get(chatId);
                    if (group == null) {
                        group = new ArrayList<>();
                        byChat.put(chatId, group);
                    }
                    group.add(message);
                }
                for (Map.Entry<Long, List<Message>> entry : byChat.entrySet()) {
                    long chatId = ((Number) entry.getKey()).longValue();
                    List<Message> chatMessages = entry.getValue();
                    // Each job gets its own chat's messages together with the full message list,
                    // the context type and the original event.
                    AppUtilsKt.launchInScope(chatRepo,
                            new ChatSyncJob(chatId, chatMessages, null, chatRepo, contextType, event, messages));
                }
            }
        }
        // Returns as soon as the jobs are launched, without waiting for them to finish.
        return Unit.INSTANCE;
    }

    private void onServiceReady(
            UserService userService,
            ChatService chatService,
            MessageService messageService) {
        // Every module is notified while the modules lock is held, so a registerModule on another
        // thread waits until all modules have been notified.
        synchronized (modules) {
            for (DataModule module : modules) {
                if (DebugFlags.verbose) {
                    Log.v("OKIM/DL", "notify service ready event to " + module.getClass().getSimpleName());
                }
                module.onServiceReady(userService, chatService, messageService);
            }
        }
    }

    private void onServiceDestroy() {
        // Uses the same lock and order as the ready notification.
        synchronized (modules) {
            for (DataModule module : modules) {
                if (DebugFlags.verbose) {
                    Log.v("OKIM/DL", "notify service destroy event to " + module.getClass().getSimpleName());
                }
                module.onServiceDestroy();
            }
        }
    }
}
