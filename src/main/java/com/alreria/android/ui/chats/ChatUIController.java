/*
 * Builds the chat list rows for Chat2ListController from a list of Chat objects, one
 * ChatItemEpoxyModel per visible chat. It first finds the customer-service user id in
 * AppGlobals.officialConfig and skips that chat and every hidden chat. It reads the logged-in
 * user's sex once per build; that result decides whether a row shows online status and the coins
 * flag. Row taps and long presses pass the chat to the parent controller's listeners, which are
 * looked up when the gesture fires.
 */
package com.alreria.android.ui.chats;

import android.content.Context;
import android.view.View;

import app.acl.AppGlobals;
import app.acl.CustomService;
import app.acl.OfficialConfig;
import app.chat.list2.ChatItemEpoxyModel;
import app.chat.message.MessageUtilsKt;
import app.im.domain.entity.Chat;
import app.im.domain.entity.Message;
import app.login.LoginManager;
import app.util.AppUtilsKt;
import app.util.UserProfileLabelKt;

import com.alreria.android.pages.chat2.Chat2ListController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChatUIController extends Chat2ListController {
    /**
     * The super call runs before the non-null check, so the check only applies once the parent has
     * been built.
     */
    public ChatUIController(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void buildModels(List<Chat> list, Long l) {
        CustomService customService;
        Long l2;
        long j2;
        OfficialConfig officialConfig = AppGlobals.officialConfig;
        // If the config or its customService entry is missing, l2 stays null and the fixed
        // fallback id below is used in its place.
        if (officialConfig == null || (customService = officialConfig.customService) == null) {
            l2 = null;
        } else {
            l2 = customService.userId;
        }
        if (l2 != null) {
            j2 = l2.longValue();
        } else {
            j2 = 9999;
        }
        // Login state is read once per build, so a change of account shows only after the next
        // build.
        boolean isFemale = LoginManager.instance.isFemale();
        boolean isFemale2 = LoginManager.instance.isFemale();
        if (list != null) {
            for (final Chat chat : list) {
                // The customer service chat and hidden chats are not listed
                if (chat.getUser().userId != j2 && !chat.isHide()) {
                    ChatItemEpoxyModel chatItemModel = new ChatItemEpoxyModel();
                    // The chat id is the model id, so rows keep their identity when the order
                    // changes.
                    chatItemModel.setId(chat.getChatId());
                    chatItemModel.setName(UserProfileLabelKt.getLabel(chat.getUser()));
                    chatItemModel.setImageUrl(chat.getUser().avatarUrl);
                    chatItemModel.setUnreadCount((long) chat.getUnreadCount());
                    Message message = chat.getLastMessage();
                    // With no last message and a last-message time of 0, the preview is set to
                    // empty; with no message but a nonzero time, the preview is left unset.
                    if (message != null) {
                        chatItemModel.setMessage(MessageUtilsKt.entityLabel(message, getContext()));
                    } else if (chat.getLastMessageTime() == 0) {
                        chatItemModel.setMessage("");
                    }
                    chatItemModel.setTop(chat.isPin());
                    boolean z2 = chat.getUser().isOnline;
                    // The online dot is shown only when the chat user is online and the logged-in
                    // user is female; every other case clears it.
                    if (!z2 || !isFemale2) {
                        z2 = false;
                    }
                    chatItemModel.setOnlineStatus(z2);
                    chatItemModel.setTime(chat.getLastMessageTime());
                    // Calls are not started from this list; the shared no-op callback fills the
                    // slot.
                    chatItemModel.setOnCallClick(NoOpCallback.INSTANCE);
                    chatItemModel.setVip(chat.getUser().isVip);
                    boolean z = false;
                    boolean z3 = chat.getUser().hasCoin;
                    // The coins flag needs both a female logged-in user and a chat user with
                    // coins.
                    if (isFemale && z3) {
                        z = true;
                    }
                    chatItemModel.setHasCoins(z);
                    chatItemModel.setOnLongClick(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            invoke2();
                            return Unit.INSTANCE;
                        }

                        public final void invoke2() {
                            // The listener is read at gesture time, so a null listener makes the
                            // gesture do nothing.
                            Function1<Chat, Unit> onItemPressed = ChatUIController.this.getOnItemPressed();
                            if (onItemPressed != null) {
                                onItemPressed.invoke(chat);
                            }
                        }
                    });
                    chatItemModel.setOnClick(new Function1<View, Unit>() {
                        @Override
                        public Unit invoke(View view) {
                            invoke2(view);
                            return Unit.INSTANCE;
                        }

                        public final void invoke2(View view) {
                            // The tapped view is checked as non-null before it is passed on with
                            // the chat.
                            Function2<Chat, View, Unit> onItemLongPressed = ChatUIController.this.getOnItemLongPressed();
                            if (onItemLongPressed != null) {
                                Intrinsics.checkNotNullExpressionValue(view, "it");
                                onItemLongPressed.invoke(chat, view);
                            }
                        }
                    });
                    add(chatItemModel);
                }
            }
        }
    }
}
