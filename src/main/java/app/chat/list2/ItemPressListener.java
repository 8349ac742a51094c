/*
 * Press handler for chat rows: given a Chat, i hands AppUtilsKt.launchWithDefaults a lambda that
 * runs CreateControllerSuspendAction for the stored fragment and that chat, then returns
 * Unit.INSTANCE.
 */
package app.chat.list2;

import app.im.domain.entity.Chat;
import app.util.AppUtilsKt;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;
import l0.t.d.k;

public final class ItemPressListener extends k implements l {
    public final ChatListFragment fragment;

    @Override
    public Object i(Object value) {
        Chat chat = (Chat) value;
        j.e(chat, "$receiver");
        AppUtilsKt.launchWithDefaults(fragment, (scope, completion) -> new CreateControllerSuspendAction(fragment, chat).invoke(completion));
        return Unit.INSTANCE;
    }

    public ItemPressListener(ChatListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
