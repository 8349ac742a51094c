/*
 * Turns a typed keyword into a search by launching a ChatSearchKeywordCoroutine with the page, the
 * keyword and the page's view model.
 */
package app.chat.ui;

import app.chat.page.Chat2ListPage;

/**
 * 关键词单击搜索时
 */
public final class ChatSearchKeywordLambda extends l0.t.d.k implements l0.t.c.l
{
    public final Chat2ListPage page;

    public ChatSearchKeywordLambda(Chat2ListPage page) {
        super(1);
        this.page = page;
    }

    public final void invoke(String keyword)
    {
        // A null or empty keyword starts nothing, so no empty search is launched.
        if(keyword != null && keyword.length() != 0)
            page.launch(new ChatSearchKeywordCoroutine(page, keyword, page.getViewModel()));
    }

    @Override
    public Object i(Object p1) {
        invoke((String) p1);
        return kotlin.Unit.INSTANCE;
    }
}
