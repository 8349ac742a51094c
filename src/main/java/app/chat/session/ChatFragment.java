/*
 * Chat page that takes its Chat from the "chat" fragment argument and sends user input through a
 * ChatViewModel held in this fragment's own view model store. The text, audio, voice, location and
 * call handlers each read the session the view model currently holds. They send nothing while it
 * is null, and otherwise launch a sender coroutine in the view model's scope. K0 binds the view
 * model to the session, e1 loads messages, which does nothing until a session is bound, and O0
 * unsubscribes. clean re-reads the argument, rebinds and reloads, then swaps the old message list
 * fragment for a new one.
 */
package app.chat.session;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import app.chat.list.MessageListFragment;
import app.chat.session.clean.BaseSessionPanelPage;
import app.im.domain.entity.Chat;
import app.im.sender.SendImageMessageCoroutine;
import app.im.sender.SendLocationMessageCoroutine;
import app.im.sender.SendTextMessageCoroutine;
import app.im.sender.SendVoiceMessageCoroutine;
import app.debug.DebugFlags;
import app.router.Cleanable;
import app.util.AppUtilsKt;

import c0.b.k.l;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import c0.n.d.m;

import java.io.File;
import java.util.HashMap;

import kotlinx.coroutines.CoroutineScope;

public class ChatFragment extends BaseSessionPanelPage<Chat> implements Cleanable {
    public static final Companion Companion = new Companion(null);
    /**
     * Cache from view id to the view found for it, created on the first findViewCached call and
     * emptied by onFragmentReady.
     */
    public HashMap viewCache8;
    /**
     * Lazy holder for the ChatViewModel; the view model is created or fetched only on the first
     * getViewModel call.
     */
    public final kotlin.Lazy viewModel$delegate;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public ChatFragment() {
        l0.t.c.a provider = new FragmentProvider(this);
        // The store provider wraps FragmentProvider, so the view model comes from this fragment's
        // own ViewModelStore.
        this.viewModel$delegate = l.e_2.x(this, l0.t.d.x.a(ChatViewModel.class), new ViewModelStoreProvider(provider), null);
    }

    /**
     * Builds a message list fragment whose arguments carry the chat under "chat", reusing any
     * bundle it already has, and hands them over through u1.
     */
    public androidx.fragment.app.Fragment createMessageFragment(Chat chat) {
        l0.t.d.j.e(chat, "session");
        l0.t.d.j.e(chat, "chat");
        MessageListFragment fragment = new MessageListFragment();
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        l0.t.d.j.d(arguments, "(arguments ?: Bundle())");
        arguments.putParcelable("chat", chat);
        fragment.u1(arguments);
        return fragment;
    }

    /**
     * Loading runs in the view model's scope and does nothing before a session is bound.
     */
    public void loadMessages() {
        ChatViewModel viewModel = getViewModel();
        Chat session = viewModel.session;
        if (session != null) {
            CoroutineScope scope = l.e_2.b0(viewModel);
            AppUtilsKt.launchInScope(scope, new LoadMessagesCoroutine(session, null));
        }
    }

    @Override
    public long getSessionId(Chat chat) {
        l0.t.d.j.e(chat, "$this$getSessionId");
        return chat.getChatId();
    }

    /**
     * The title is the nickname of the chat's user.
     */
    public String getTitle(Chat chat) {
        l0.t.d.j.e(chat, "$this$getTitle");
        return chat.getUser().nickname;
    }

    @Override
    public Chat loadSession() {
        return getSession2();
    }

    /**
     * Reads the Chat stored under "chat" in the bundle from o1, the same key clean reads.
     */
    public Chat getSession2() {
        Parcelable parcelable = o1().getParcelable("chat");
        l0.t.d.j.c(parcelable);
        return (Chat) parcelable;
    }

    /**
     * Saved audio is sent through SendImageMessageCoroutine with the path as given; the method
     * returns Unit whether or not anything was launched.
     */
    @Override
    public Object onAudioSaved(Context context, String str, kotlin.coroutines.Continuation continuation) {
        ChatViewModel viewModel = getViewModel();
        if (viewModel == null) {
            throw null;
        }
        l0.t.d.j.e(context, "context");
        l0.t.d.j.e(str, "path");
        Chat chat = viewModel.session;
        if (chat != null) {
            CoroutineScope scope = l.e_2.b0(viewModel);
            l0.t.d.j.e(scope, "$this$sendImageMessage");
            l0.t.d.j.e(context, "context");
            l0.t.d.j.e(chat, "session");
            l0.t.d.j.e(str, "path");
            File file = new File(str);
            // Sends nothing when the path is empty, when l0.z.f.o returns true for it, or when no
            // file exists there; a path to a deleted file, for example, is dropped silently.
            if (!(str.length() == 0) && !l0.z.f.o(str) && file.exists()) {
                // The path is logged only while DebugFlags.enabled is set.
                if (DebugFlags.enabled) {
                    String message = "on send image message " + str;
                    if (message != null) {
                        Log.v("OKIM/MSG/SEND", message.toString());
                    }
                }
                AppUtilsKt.launchInScope(scope, new SendImageMessageCoroutine(str, chat, context, null));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Text goes out through SendTextMessageCoroutine in the view model's scope, using the session
     * the view model holds.
     */
    @Override
    public void onSendText(String str) {
        l0.t.d.j.e(str, "textContent");
        ChatViewModel viewModel = getViewModel();
        if (viewModel == null) {
            throw null;
        }
        l0.t.d.j.e(str, "textContent");
        Chat chat = viewModel.session;
        if (chat != null) {
            CoroutineScope scope = l.e_2.b0(viewModel);
            l0.t.d.j.e(scope, "$this$sendTextMessage");
            l0.t.d.j.e(chat, "session");
            l0.t.d.j.e(str, "textContent");
            // An empty string, or one that l0.z.f.o returns true for, is not sent.
            if (!(str.length() == 0) && !l0.z.f.o(str)) {
                if (DebugFlags.enabled) {
                    String message = "on send text message " + str;
                    if (message != null) {
                        Log.v("OKIM/MSG/SEND", message.toString());
                    }
                }
                AppUtilsKt.launchInScope(scope, new SendTextMessageCoroutine(str, chat, null));
            }
        }
    }

    /**
     * The recorded duration is passed along with the file path, so the voice sender gets both.
     */
    @Override
    public void onVoiceRecorded(Context context, String str, long duration) {
        l0.t.d.j.e(context, "context");
        l0.t.d.j.e(str, "audioFilePath");
        ChatViewModel viewModel = getViewModel();
        if (viewModel == null) {
            throw null;
        }
        l0.t.d.j.e(context, "context");
        l0.t.d.j.e(str, "audioFilePath");
        Chat chat = viewModel.session;
        if (chat != null) {
            CoroutineScope scope = l.e_2.b0(viewModel);
            l0.t.d.j.e(scope, "$this$sendVoiceMessage");
            l0.t.d.j.e(context, "context");
            l0.t.d.j.e(chat, "session");
            l0.t.d.j.e(str, "audioFilePath");
            File file = new File(str);
            // Same gate as onAudioSaved: an empty path, a path l0.z.f.o returns true for, or a
            // missing file sends nothing.
            if (!(str.length() == 0) && !l0.z.f.o(str) && file.exists()) {
                if (DebugFlags.enabled) {
                    String message = "on send voice message " + str;
                    if (message != null) {
                        Log.v("OKIM/MSG/SEND", message.toString());
                    }
                }
                AppUtilsKt.launchInScope(scope, new SendVoiceMessageCoroutine(duration, chat, str, context, null));
            }
        }
    }

    @Override
    public void onLocationPicked(Context context, double latitude, double longitude) {
        // The fetched place goes to the view model's session, as a recording does; none, nothing is sent.
        ChatViewModel viewModel = getViewModel();
        Chat chat = viewModel.session;
        if (chat != null) {
            AppUtilsKt.launchInScope(l.e_2.b0(viewModel), new SendLocationMessageCoroutine(latitude, longitude, chat, null));
        }
    }

    /**
     * Video and voice calls share startCall$default and differ only in the isVideo flag, which is
     * true here; the null callback and mask 4 are passed as they stand.
     */
    @Override
    public void onVideoAction(Context context) {
        l0.t.d.j.e(context, "context");
        ChatViewModel.startCall$default(getViewModel(), context, true, null, 4);
    }

    /**
     * Same call path as onVideoAction, with isVideo false.
     */
    @Override
    public void onCallAction(Context context) {
        l0.t.d.j.e(context, "context");
        ChatViewModel.startCall$default(getViewModel(), context, false, null, 4);
    }

    /**
     * Unlike ChatViewModel.bindSession, which attaches observers directly, this launches
     * BindSessionCoroutine in the view model's scope.
     */
    public void bindSession(Chat chat) {
        l0.t.d.j.e(chat, "session");
        ChatViewModel viewModel = getViewModel();
        if (viewModel == null) {
            throw null;
        }
        l0.t.d.j.e(chat, "session");
        CoroutineScope scope = l.e_2.b0(viewModel);
        AppUtilsKt.launchInScope(scope, new BindSessionCoroutine(chat, null, null));
    }

    @Override
    public void K0(Bundle bundle) {
        super.K0(bundle);
        // Attaches the view model's observers to this page's session, which also gives
        // loadMessages and the send handlers a session to use.
        getViewModel().bindSession((Chat) getSession());
    }

    @Override
    public void e1(View view, Bundle bundle) {
        l0.t.d.j.e(view, "view");
        super.e1(view, bundle);
        // Loads messages after super.e1 has run; it does nothing unless the view model already
        // holds a session.
        loadMessages();
    }

    public final ChatViewModel getViewModel() {
        return (ChatViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void P0() {
        super.P0();
        // Clearing the view cache here means later findViewCached calls look views up again
        // instead of returning ones cached before.
        onFragmentReady();
    }

    @Override
    public void onFragmentReady() {
        HashMap hashMap = this.viewCache8;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Resets the page to the chat in its arguments, and the order matters. The session is set
     * before the view model is rebound and messages are loaded, and the old list is removed before
     * initMessageList builds a new one.
     */
    @Override
    public void clean() {
        Parcelable parcelable = o1().getParcelable("chat");
        l0.t.d.j.c(parcelable);
        Chat chat = (Chat) parcelable;
        l0.t.d.j.e(chat, "<set-?>");
        setSession(chat);
        getViewModel().bindSession((Chat) getSession());
        Context context = p1();
        l0.t.d.j.d(context, "requireContext()");
        initAudioPath(context);
        loadMessages();
        FragmentManager fragmentManager = X();
        // A null fragment manager ends in a NullPointerException from throw null.
        if (fragmentManager == null) {
            throw null;
        }
        // Drop the previous message list before it is rebuilt.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        l0.t.d.j.d(transaction, "beginTransaction()");
        androidx.fragment.app.Fragment messageList = fragmentManager.findFragmentByTag("messageList");
        if (messageList != null) {
            transaction.remove(messageList);
        }
        // commitNow runs the removal at once, so the "messageList" fragment is gone before
        // initMessageList runs rather than after it.
        transaction.commitNow();
        initMessageList(requireSession());
        showInputBar();
        setSession(requireSession());
        // Also launches BindSessionCoroutine for the same session, after the view model observers
        // were attached above.
        bindSession((Chat) requireSession());
    }

    @Override
    public void O0() {
        // Detaches the view model's observers before super.O0 runs.
        getViewModel().unsubscribe();
        super.O0();
    }

    /**
     * Looks up a view by id and caches what findViewById returns. It returns null without caching
     * when there is no root view, and a cached null is looked up again because it reads as absent.
     */
    @Override
    public View findViewCached(int i) {
        if (this.viewCache8 == null) {
            this.viewCache8 = new HashMap();
        }
        View view = (View) this.viewCache8.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = this.getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache8.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
