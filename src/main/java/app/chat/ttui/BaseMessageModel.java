package app.chat.ttui;

import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What every message row of this folder knows of its message: the sender (avatar, name, sex, age,
 * vip, auth icon), the side it is shown on and its send state. The session page's builder
 * (app.chat.page.ChatMessageBuilder) writes its own names beside the generated ones (isFailed,
 * onResendClick, isSelected, onMessageClick, onLongClick, level, tagCode, verified,
 * leftAligned); the binds read both.
 */
public abstract class BaseMessageModel<H extends AvatarHolder> extends e.b.a.t<H> {
    public boolean isMe;
    public boolean vip;
    public String nickname;
    public int sex;
    public int age;
    public boolean showAuthIcon;
    public boolean showSendFail;
    /** Called when the failed mark is tapped (resend). */
    public Function0<Unit> sendFailCallback;
    public String avatarUrl;
    public l0.t.c.l<? super View, Unit> onViewClick;

    public boolean isFailed;
    public boolean isSelected;
    public boolean leftAligned;
    public boolean verified;
    public int level;
    public int tagCode;
    public Function1<View, Unit> onMessageClick;
    public Function0<Unit> onResendClick;
    public Function1<View, Boolean> onLongClick;

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Epoxy's onMutation is protected; builders in other packages reach it here (javac picks this
     * overload there).
     */
    public void onMutation(Object... unused) {
        f0();
    }

    public abstract boolean isSentByMe();

    /** The failed mark shows while the message failed to send; a tap on it resends. */
    public void bindSendFail(ImageView sendFail) {
        boolean failed = showSendFail || isFailed;
        sendFail.setVisibility(failed ? View.VISIBLE : View.GONE);
        if (!failed) {
            sendFail.setOnClickListener(null);
            return;
        }
        sendFail.setOnClickListener(v -> {
            if (sendFailCallback != null) {
                sendFailCallback.invoke();
            } else if (onResendClick != null) {
                onResendClick.invoke();
            }
        });
    }
}
