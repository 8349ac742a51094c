package app.chat.ui;

/**
 * 关键词单击搜索时
 */
public final class ChatSearchKeywordLambda extends l0.t.d.k implements l0.t.c.l
{
    public final ChatListPage page;

    public ChatSearchKeywordLambda(ChatListPage page) {
        super(1);
        this.page = page;
    }

    public final void invoke(String keyword)
    {
        // A null or empty keyword launches nothing.
        if(keyword != null && keyword.length() != 0)
            page.launch(new ChatSearchKeywordCoroutine(page, keyword, ChatListPage.getViewModel(page), null));
    }

    @Override
    public Object i(Object p1) {
        // A non-String argument makes the cast throw.
        invoke((String) p1);
        return kotlin.Unit.INSTANCE;
    }
}
