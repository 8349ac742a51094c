/*
 * Two-argument callback for a picked LedKeyword: it takes the keyword's router string and launches
 * the same ChatSearchKeywordCoroutine search used for typed keywords.
 */
package app.chat.ui;

import app.chat.page.Chat2ListPage;
import app.widget.broadcast.LedKeyword;

/**
 * 选择关键词后发起搜索
 */
public final class KeyWordsSelectLambda extends l0.t.d.k<Object> implements l0.t.c.p<Object, Object, Object>
{
    public final Chat2ListPage page;

    public KeyWordsSelectLambda(Chat2ListPage page) {
        super(2);
        this.page = page;
    }

    public final void invoke(int index, LedKeyword keyWordsModel)
    {
        l0.t.d.j.e(keyWordsModel, "keyWordsModel");
        // Unlike ChatSearchKeywordLambda there is no null or empty check, so whatever getRouter
        // returns is searched.
        String keyword = keyWordsModel.getRouter();
        page.launch(new ChatSearchKeywordCoroutine(page, keyword, page.getViewModel()));
    }

    @Override
    public Object y(Object p1, Object p2) {
        // p1 must be a Number, unboxed to int, and p2 a LedKeyword, or the casts throw.
        this.invoke(((Number)p1).intValue(), (LedKeyword)p2);
        return kotlin.Unit.INSTANCE;
    }
}
