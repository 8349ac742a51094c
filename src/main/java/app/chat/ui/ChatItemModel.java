/*
 * A conversation-list row model whose V copies the public fields into a ChatItemHolder's views and
 * wires the row's tap, long-press and call-button listeners to the three callback fields. The
 * holder reaches each child view through a ReadOnlyProperty from bind, read with the PROPERTIES
 * entry of the same index, and its a stores the root view that V later takes from getView. l0
 * supplies a new ChatItemHolder, so V can rely on that holder type.
 */
package app.chat.ui;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.epoxy.BaseEpoxyHolder;
import app.core.ViewIds;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * One row of the conversation list: the peer's avatar, name and VIP mark, the last message with its
 * time, the unread count, online/coins/in-call/pinned marks. A tap runs onClickAction, a long press
 * onLongClickAction with the row, the call button onSwipeAction.
 */
public abstract class ChatItemModel extends e.b.a.t<ChatItemModel.ChatItemHolder> {
  /** Last message time, in seconds. */
  public Long time;
  public String imageUrl;
  public String name;
  public String message;
  /**
   * Nullable: V reads null as zero unread.
   */
  public Long unreadCount;
  public boolean vipStatus;
  public boolean hasCoins;
  public boolean onlineStatus;
  public boolean inCalling;
  public boolean top;
  /**
   * Invoked with no argument, and only while non-null at tap time.
   */
  public kotlin.jvm.functions.Function0 onClickAction;
  public kotlin.jvm.functions.Function0 onSwipeAction;
  /**
   * Receives the pressed root view; while null, long presses are left unconsumed.
   */
  public kotlin.jvm.functions.Function1 onLongClickAction;

  @Override
  @SuppressWarnings("unchecked")
  public void V(ChatItemHolder holder) {
    // The superclass's V runs before any of this row's fields are applied.
    super.V(holder);
    // Relies on the holder's a having stored the root view already; the listeners below are
    // attached to it.
    View itemView = holder.getView();
    Glide.with(itemView).load(imageUrl).into(holder.getAvatar());
    holder.getName().setText(name);
    holder.getMessage().setText(message);
    // Seconds become milliseconds for DateUtils at minute resolution: a time 120 seconds before
    // now reads "2 minutes ago" in English. Null or 0 leaves the time blank.
    holder.getTime().setText(time == null || time == 0L ? ""
        : DateUtils.getRelativeTimeSpanString(time * 1000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
    long unread = unreadCount == null ? 0L : unreadCount;
    holder.getUnread().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    // For 150 unread the badge reads "99+". For 0 it is hidden, though its text is still set to
    // "0".
    holder.getUnread().setText(unread > 99 ? "99+" : String.valueOf(unread));
    holder.getVipTag().setVisibility(vipStatus ? View.VISIBLE : View.GONE);
    holder.getCoins().setVisibility(hasCoins ? View.VISIBLE : View.GONE);
    holder.getOnline().setVisibility(onlineStatus ? View.VISIBLE : View.GONE);
    holder.getCalling().setVisibility(inCalling ? View.VISIBLE : View.GONE);
    // Pinned rows are marked only through the root view's selected state.
    itemView.setSelected(top);
    // The lambda reads the field when tapped, so a later change to onClickAction applies without
    // binding the row again; each V call replaces the previous listener.
    itemView.setOnClickListener(v -> {
      if (onClickAction != null) {
        onClickAction.invoke();
      }
    });
    itemView.setOnLongClickListener(v -> {
      if (onLongClickAction == null) {
        // Returning false leaves the press to the view's default handling.
        return false;
      }
      onLongClickAction.invoke(v);
      return true;
    });
    // The call button runs onSwipeAction.
    holder.getCallButton().setOnClickListener(v -> {
      if (onSwipeAction != null) {
        onSwipeAction.invoke();
      }
    });
  }

  @Override
  public e.b.a.q l0(ViewParent parent) {
    // A fresh holder for each call; its views are reached only through the getters below.
    return new ChatItemHolder();
  }

  public static class ChatItemHolder extends BaseEpoxyHolder {
    /**
     * Index i names the property read by getter i; reordering entries pairs a delegate with the
     * wrong KProperty.
     */
    static final KProperty[] PROPERTIES = {
        property("avatar", "getAvatar()Landroid/widget/ImageView;"),
        property("name", "getName()Landroid/widget/TextView;"),
        property("message", "getMessage()Landroid/widget/TextView;"),
        property("time", "getTime()Landroid/widget/TextView;"),
        property("unread", "getUnread()Landroid/widget/TextView;"),
        property("vipTag", "getVipTag()Landroid/view/View;"),
        property("coins", "getCoins()Landroid/view/View;"),
        property("online", "getOnline()Landroid/view/View;"),
        property("calling", "getCalling()Landroid/view/View;"),
        property("callButton", "getCallButton()Landroid/view/View;")};

    private static KProperty property(String name, String signature) {
      // Builds the KProperty that each delegate's getValue takes, with the holder class, the
      // property name and its getter signature.
      return Reflection.property1(new PropertyReference1Impl(ChatItemHolder.class, name, signature, 0));
    }

    private View view;
    /**
     * Each delegate is tied to one view id from ViewIds; its getter below supplies the matching
     * PROPERTIES entry.
     */
    private final ReadOnlyProperty<Object, ImageView> avatar = bind(ViewIds.avatar);
    private final ReadOnlyProperty<Object, TextView> name = bind(ViewIds.nicknameTextView);
    private final ReadOnlyProperty<Object, TextView> message = bind(ViewIds.contentTextView);
    private final ReadOnlyProperty<Object, TextView> time = bind(ViewIds.timeTextView);
    private final ReadOnlyProperty<Object, TextView> unread = bind(ViewIds.unreadCount);
    private final ReadOnlyProperty<Object, View> vipTag = bind(ViewIds.vipTag);
    private final ReadOnlyProperty<Object, View> coins = bind(ViewIds.coinMark);
    private final ReadOnlyProperty<Object, View> online = bind(ViewIds.onlineState);
    private final ReadOnlyProperty<Object, View> calling = bind(ViewIds.callingState);
    private final ReadOnlyProperty<Object, View> callButton = bind(ViewIds.voiceCall);

    @Override
    public void a(View itemView) {
      super.a(itemView);
      // Kept so V can attach the row-wide listeners to the root view.
      this.view = itemView;
    }

    public final View getView() {
      return view;
    }

    public final ImageView getAvatar() {
      return avatar.getValue(this, PROPERTIES[0]);
    }

    public final TextView getName() {
      return name.getValue(this, PROPERTIES[1]);
    }

    public final TextView getMessage() {
      return message.getValue(this, PROPERTIES[2]);
    }

    public final TextView getTime() {
      return time.getValue(this, PROPERTIES[3]);
    }

    public final TextView getUnread() {
      return unread.getValue(this, PROPERTIES[4]);
    }

    public final View getVipTag() {
      return vipTag.getValue(this, PROPERTIES[5]);
    }

    public final View getCoins() {
      return coins.getValue(this, PROPERTIES[6]);
    }

    public final View getOnline() {
      return online.getValue(this, PROPERTIES[7]);
    }

    public final View getCalling() {
      return calling.getValue(this, PROPERTIES[8]);
    }

    public final View getCallButton() {
      return callButton.getValue(this, PROPERTIES[9]);
    }
  }
}
