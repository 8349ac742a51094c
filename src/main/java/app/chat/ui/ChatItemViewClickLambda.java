/*
 * Two-argument callback for a chat and the view it was clicked on; invoke asks the page to launch
 * a ChatOpenCoroutine carrying this lambda, the view and the chat.
 */
package app.chat.ui;

import android.view.View;

import app.chat.page.Chat2ListPage;
import pb.Conversation;

/**
 * 会话条目视图事件
 */
public final class ChatItemViewClickLambda extends l0.t.d.k<Object> implements l0.t.c.p<Object, Object, Object>
{
    public final Chat2ListPage page;

    public ChatItemViewClickLambda(Chat2ListPage page) {
        super(2);
        this.page = page;
    }

    public final void invoke(Conversation.Chat chat, View view)
    {
        l0.t.d.j.e(chat, "chat");
        l0.t.d.j.e(view, "view");
        page.launch(new ChatOpenCoroutine(this, view, chat));
    }

    @Override
    public Object y(Object p1, Object p2) {
        // Order matters: p1 must be the Conversation.Chat and p2 the View, or the casts throw
        // ClassCastException.
        invoke((Conversation.Chat) p1, (View) p2);
        return kotlin.Unit.INSTANCE;
    }
}
