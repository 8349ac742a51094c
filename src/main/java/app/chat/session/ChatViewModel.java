/*
 * Holds the chat being shown and watches two live data sources keyed by its chatId: the chat
 * itself and its message list. Switching chats must go through bindSession, because unsubscribe
 * finds the old sources through the session field and would miss them once it had been replaced.
 * Each non-null chat update replaces session and pushes the chat info into stateLiveData. When the
 * unread count is above zero, it also launches Cancellable. c() and unsubscribe detach both
 * observers.
 */
package app.chat.session;

import android.content.Context;

import app.ComponentLocator;
import app.call.session.CallManager;
import app.chat.message.MessageUtilsKt;
import app.chat.page.CheckCallRef;
import app.chat.repo.ChatRepoImpl;
import app.chat.repo.MessageRepoImpl;
import app.im.domain.entity.Chat;
import app.im.domain.entity.LockInfo;
import app.im.domain.entity.Message;
import app.util.AppUtilsKt;

import c0.b.k.l;
import c0.q.l0_2;
import c0.q.y;
import c0.q.z;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class ChatViewModel extends l0_2 {
    /**
     * Null until bindSession runs; later replaced by each non-null update from the chat live data.
     */
    public Chat session;
    public z<List<Message>> messagesObserver = new z() {
        @Override
        public void a(Object obj) {
            List list = (List) obj;
            if (ChatViewModel.this == null) {
                throw null;
            }
        }
    };
    public z<Chat> sessionObserver = new z() {
        @Override
        public void a(Object obj) {
            Chat chat = (Chat) obj;
            ChatViewModel chatViewModel = ChatViewModel.this;
            if (chatViewModel == null) {
                throw null;
            }
            // A null update leaves session and stateLiveData unchanged.
            if (chat != null) {
                chatViewModel.session = chat;
                chatViewModel.stateLiveData.k(chat.getChatInfo());
                // An update with 3 unread launches Cancellable for that chat, while one with 0
                // launches nothing.
                if (chat.getUnreadCount() > 0) {
                    CoroutineScope scope = l.e_2.b0(chatViewModel);
                    AppUtilsKt.launchInScope(scope, new Cancellable(chat, null));
                }
            }
        }
    };
    /**
     * Emits the chat info of every non-null chat update.
     */
    public final y<LockInfo> stateLiveData = new y<>();

    /**
     * Does nothing when no session is bound; otherwise it sends a call message for the session,
     * with isVideo choosing video or voice.
     */
    public static void startCall$default(ChatViewModel chatViewModel, Context context, boolean isVideo, l0.t.c.l callback, int mask) {
        // The callback argument is always left at its default.
        if (chatViewModel == null) {
            throw null;
        }
        l0.t.d.j.e(context, "context");
        Chat chat = chatViewModel.session;
        if (chat != null) {
            MessageUtilsKt.sendCallMessage(l.e_2.b0(chatViewModel), context, chat, new CheckCallRef(CallManager.INSTANCE), isVideo, null);
        }
    }

    /**
     * Detaching here keeps the repositories' live data from holding this view model's observers
     * after c() runs.
     */
    @Override
    public void c() {
        unsubscribe();
    }

    /**
     * Detaches the observers from the live data for the current session's chatId.
     */
    public final void unsubscribe() {
        Chat chat = session;
        if (chat != null) {
            ((ChatRepoImpl) ComponentLocator.AppComponents.chatRepo()).getChatLiveData(chat.getChatId()).i(sessionObserver);
            ((MessageRepoImpl) ComponentLocator.AppComponents.callDataSource()).getChatMessageLiveData(chat.getChatId()).i(messagesObserver);
        }
    }

    /**
     * Detaches the observers of any previous chat, replaces session and attaches both observers
     * for this chatId.
     */
    public final void bindSession(Chat chat) {
        l0.t.d.j.e(chat, "chat");
        unsubscribe();
        session = chat;
        ((ChatRepoImpl) ComponentLocator.AppComponents.chatRepo()).getChatLiveData(chat.getChatId()).f(sessionObserver);
        ((MessageRepoImpl) ComponentLocator.AppComponents.callDataSource()).getChatMessageLiveData(chat.getChatId()).f(messagesObserver);
    }
}
