/*
 * Subscribes a view model to the chat repository's change stream for its lifetime and launches a
 * coroutine for each change. The constructor uses observeForever to register a FunctionObserver
 * that wraps a function reference forwarding each event to handleChatChange. onCleared builds a
 * second wrapper from the same receiver, name and signature and passes it to removeObserver,
 * relying on FunctionObserver equality to match the first.
 */
package app.home.coroutine;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.chat.repo.ChatRepoImpl;
import app.ComponentLocator;
import app.im.domain.repo.ChatRepo;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ChatViewModel extends ViewModel {
    /**
     * Starts false; lastChatId starts with no value.
     */
    public final MutableLiveData<Boolean> flagShown = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Long> lastChatId = new MutableLiveData<>();

    public ChatViewModel() {
        // The cast to ChatRepoImpl is what exposes chatChanges; any other ChatRepo implementation
        // fails here with ClassCastException.
        LiveData<ChatRepo.ChatChangeEvent> chatChanges = ((ChatRepoImpl) ComponentLocator.chatRepo()).chatChanges;
        final class ChatChangedHandler extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object o) {
                ChatRepo.ChatChangeEvent chatChangeEvent = (ChatRepo.ChatChangeEvent) o;
                ChatViewModel.handleChatChange((ChatViewModel) receiver, chatChangeEvent);
                return Unit.INSTANCE;
            }

            public ChatChangedHandler(ChatViewModel chatViewModel) {
                super(1, chatViewModel, ChatViewModel.class, "onChatChanged",
                        "onChatChanged(Lpub/fury/im/domain/repo/ChatRepo$ChatChangeEvent;)V", 0);
            }
        }
        ChatChangedHandler handler = new ChatChangedHandler(this);
        // observeForever is not bound to any lifecycle, so the observer stays registered until
        // onCleared removes it.
        chatChanges.observeForever(new FunctionObserver(handler));
    }

    public static final void handleChatChange(ChatViewModel chatViewModel, ChatRepo.ChatChangeEvent chatChangeEvent) {
        if (chatViewModel == null) {
            throw null;
        }
        // A null view model raises NullPointerException before this line. The event is not passed
        // on: the coroutine gets only the view model and is launched in whatever scope
        // c0.b.k.l.e_2.b0 returns for it.
        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(chatViewModel), new ChatChangedCoroutine(chatViewModel, null));
    }

    @Override
    public void onCleared() {
        LiveData<ChatRepo.ChatChangeEvent> chatChanges = ((ChatRepoImpl) ComponentLocator.chatRepo()).chatChanges;
        final class ChatChangedRemovalHandler extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object o) {
                ChatRepo.ChatChangeEvent chatChangeEvent = (ChatRepo.ChatChangeEvent) o;
                ChatViewModel.handleChatChange((ChatViewModel) receiver, chatChangeEvent);
                return Unit.INSTANCE;
            }

            public ChatChangedRemovalHandler(ChatViewModel chatViewModel) {
                super(1, chatViewModel, ChatViewModel.class, "onChatChanged",
                        "onChatChanged(Lpub/fury/im/domain/repo/ChatRepo$ChatChangeEvent;)V", 0);
            }
        }
        ChatChangedRemovalHandler handler = new ChatChangedRemovalHandler(this);
        chatChanges.removeObserver(new FunctionObserver(handler));
    }
}
