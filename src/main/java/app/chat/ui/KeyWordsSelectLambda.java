package app.chat.ui;

import app.entity.KeyWordsModel;

/**
 * 选择关键词后发起搜索
 */
public final class KeyWordsSelectLambda extends l0.t.d.k implements l0.t.c.p<Object, Object, Object>
{
    public final ChatListPage page;

    public KeyWordsSelectLambda(ChatListPage page) {
        super(2);
        this.page = page;
    }

    /**
     * index is not used, and unlike typed search an empty keyword is not filtered before
     * launching.
     */
    public final void invoke(int index, KeyWordsModel keyWordsModel)
    {
        l0.t.d.j.e(keyWordsModel, "keyWordsModel");
        String keyword = keyWordsModel.keyword;
        page.launch(new ChatSearchKeywordCoroutine(page, keyword, ChatListPage.getViewModel(page), null));
    }

    @Override
    public Object y(Object p1, Object p2) {
        // p1 must be a Number and p2 a KeyWordsModel.
        this.invoke(((Number)p1).intValue(), (KeyWordsModel)p2);
        return kotlin.Unit.INSTANCE;
    }
}
