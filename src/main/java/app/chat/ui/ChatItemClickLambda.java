/*
 * Single-argument callback that takes a Conversation.Chat and asks the page to launch a
 * ConversationOpenCoroutine built from this lambda and that chat; i casts and forwards.
 */
package app.chat.ui;

import app.chat.page.Chat2ListPage;
import pb.Conversation;

/**
 * 列表点击事件
 */
public final class ChatItemClickLambda extends l0.t.d.k implements l0.t.c.l
{
    public final Chat2ListPage page;

    public ChatItemClickLambda(Chat2ListPage page) {
        super(1);
        this.page = page;
    }

    public final void invoke(Conversation.Chat chat)
    {
        l0.t.d.j.e(chat, "$receiver");
        page.launch(new ConversationOpenCoroutine(this, chat));
    }

    @Override
    public Object i(Object p1) {
        invoke((Conversation.Chat) p1);
        return kotlin.Unit.INSTANCE;
    }
}
