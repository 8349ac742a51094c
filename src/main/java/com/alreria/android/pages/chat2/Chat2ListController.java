/*
 * Turns a list of chats plus an unread count into the rows of an Epoxy list. Epoxy passes the two
 * values given to setData into buildModels, which adds one system notice row and then one row per
 * listed chat. Each row gets a small action object that holds this controller and reads the
 * matching callback field through its getter only when the row is used. Callbacks set or replaced
 * after the models are built therefore still take effect, and a null callback makes the action do
 * nothing.
 */
package com.alreria.android.pages.chat2;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.Typed2EpoxyController;

import app.chat.list2.ChatItemEpoxyModel;
import app.chat.ui.ChatSystemNoticeModel2;
import app.login.LoginManager;
import app.util.UserProfileLabelKt;
import app.acl.AppGlobals;
import app.acl.CustomService;
import app.acl.OfficialConfig;
import app.im.domain.entity.Chat;
import app.im.domain.entity.Message;
import app.chat.message.MessageUtilsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.c.p;
import l0.t.d.j;
import l0.t.d.k;

public class Chat2ListController extends Typed2EpoxyController<List<Chat>, Long> {
    public final Context context;

    /**
     * These callbacks stay null until set, and every action class in this package checks for null
     * before invoking one.
     */
    public Function1<? super Chat, Unit> onItemPressed;
    public Function2<? super Chat, ? super View, Unit> onItemLongPressed;
    public Function0<Unit> onNoticeClick;

    public final void setOnItemPressed(Function1<? super Chat, Unit> onItemPressed) {this.onItemPressed = onItemPressed;}

    public final void setOnItemLongPressed(Function2<? super Chat, ? super View, Unit> onItemLongPressed) {this.onItemLongPressed = onItemLongPressed;}

    public final void setOnNoticeClick(Function0<Unit> onNoticeClick) {this.onNoticeClick = onNoticeClick;}

    public final Context getContext() {return this.context;}

    /**
     * The getters cast away the wildcard bounds so the action classes can invoke the callbacks
     * with concrete Chat and View arguments.
     */
    public final Function1<Chat, Unit> getOnItemPressed() {return (Function1)this.onItemPressed;}

    public final Function2<Chat, View, Unit> getOnItemLongPressed() {return (Function2)this.onItemLongPressed;}

    public final Function0<Unit> getOnNoticeClick() {return (Function0)this.onNoticeClick;}

    public Chat2ListController(Context context) {
        super();
        j.e(context, "context");
        this.context = context;
    }

    public void buildModels(List<Chat> data, Long unread) {
        ChatSystemNoticeModel2 notice  = new ChatSystemNoticeModel2();
        // A fixed id keeps the notice as the same row across rebuilds, so Epoxy's diffing updates
        // it in place instead of replacing it.
        notice.id((CharSequence)"system_notice");
        // A null unread count is shown as 0.
        long num = unread!= null ? unread.longValue() : 0L;
        notice.unreadCount(num);
        NoticeClickAction action = new NoticeClickAction(unread);
        notice.onClickAction(action);
        add(notice);

        // Chats with the customer service account are not listed
        OfficialConfig config = AppGlobals.officialConfig;
        // 9999 is the fallback when the config, its customService or that service's userId is
        // null; otherwise the configured userId is the one skipped below.
        long customId = 9999L;
        if (config  != null) {
            CustomService service = config.customService;
            if (service != null) {
                Long serviceUserId = service.userId;
                if (serviceUserId != null) {
                    customId = serviceUserId.longValue();
                }
            }
        }

        boolean isFemale = LoginManager.instance.isFemale();
        // Read once per build, so a change in the login state shows only at the next build.
        boolean onlineVisible = LoginManager.instance.isFemale();
        if (data != null) {
            Iterator<Chat> iterator = data.iterator();

            while(iterator.hasNext()) {
                Chat sub = iterator.next();
                // Example: with customId 9999, a chat whose user id is 9999, or any chat marked
                // hidden, adds no row; all other chats keep their order from data.
                if (sub.getUser().userId != customId && !sub.isHide() ) {
                    ChatItemEpoxyModel item = new ChatItemEpoxyModel();
                    // Keyed by chat id, so each row follows its chat when the list reorders.
                    item.id(sub.getChatId());
                    item.setName(UserProfileLabelKt.getLabel(sub.getUser()));
                    item.setImageUrl(sub.getUser().avatarUrl);
                    item.setUnreadCount((long) sub.getUnreadCount());
                    Message message = sub.getLastMessage();
                    // Without a last message, the text is cleared only when the last message time
                    // is 0; otherwise setMessage is not called for this row.
                    if (message != null) {
                        item.setMessage(MessageUtilsKt.entityLabel(message, context));
                    } else if (sub.getLastMessageTime() == 0) {
                        item.setMessage("");
                    }
                    item.setTop(sub.isPin());
                    // The online state shows only when the user is online and onlineVisible is
                    // true.
                    item.setOnlineStatus(sub.getUser().isOnline && onlineVisible);
                    item.setTime(sub.getLastMessageTime());

                    // Swiping is given the shared NoOpAction, so a swipe runs nothing.
                    item.onSwipeAction = NoOpAction.NO_OP;
                    item.setVip(sub.getUser().isVip);
                    // Coins show only when the viewer is female and the user has hasCoin set; a
                    // male viewer never sees them.
                    item.setHasCoins(isFemale && sub.getUser().hasCoin);
                    ItemPressAction pressAction = new ItemPressAction(sub, this, customId, onlineVisible, isFemale);
                    // setOnLongClick takes the tap and setOnClick the long press (ChatItemEpoxyModel).
                    item.setOnLongClick(pressAction);
                    ItemLongPressAction longPressAction = new ItemLongPressAction(sub, this, customId, onlineVisible, isFemale);
                    item.setOnClick(longPressAction);
                    add(item);
                }
            }

        }
    }

    /**
     * Runs onNoticeClick, read from the controller at click time, and returns Unit.INSTANCE.
     */
    private final class NoticeClickAction extends k implements a {
        public Object b() {
            Function0<Unit> v = getOnNoticeClick();
            if (v != null) {
                v.invoke();
            }

            return Unit.INSTANCE;
        }

        NoticeClickAction(Long unread) {
            super(0);
        }
    }
}
