/*
 * Chat list row model that keeps the row's data (time, image URL, name, message, unread count,
 * five flags and three callbacks) on top of ChatItemModel and fills it through the chainable
 * ChatItemModelBuilder setters. Every setter except setId calls f0 before writing its field and
 * returns this same instance, so calls can be chained in any order. equals and hashCode cover the
 * same data fields. They count the four Epoxy listener fields only by whether each one is set. l0
 * creates each holder as a ChatItemModel.ChatItemHolder, and the position hooks O and t pass a
 * fixed message with the position to j0.
 */
package app.chat.list2;

import android.view.View;
import android.view.ViewParent;

import app.chat.ui.ChatItemModel;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import e.b.a.q;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import e.b.a.v;

import l0.t.c.l;

/**
 * Implements ChatItemModelBuilder by returning this from each setter, so callers get the builder
 * type back and need no cast to keep chaining.
 */
public class ChatItemEpoxyModel extends ChatItemBaseModel implements v, ChatItemModelBuilder {
  /**
   * The four listener fields are read here only in equals and hashCode, and only as null or
   * non-null; nothing in this class assigns them.
   */
  public OnModelBoundListener<ChatItemEpoxyModel, ChatItemModel.ChatItemHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ChatItemEpoxyModel, ChatItemModel.ChatItemHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ChatItemEpoxyModel, ChatItemModel.ChatItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ChatItemEpoxyModel, ChatItemModel.ChatItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The superclass T runs with the controller before U receives that same controller.
   */
  @Override
  public void T(EpoxyController controller) {
    super.T(controller);
    this.U(controller);
  }

  /**
   * The holder argument is not used; the cast of object to ChatItemHolder runs first, so a holder
   * of another type throws ClassCastException before j0 is reached.
   */
  @Override
  public void O(EpoxyViewHolder holder, Object object, int position) {
    ChatItemModel.ChatItemHolder chatItemHolder = (ChatItemModel.ChatItemHolder) object;
    this.j0("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Same pattern as O with a different message: the cast comes first, so j0 only gets the position
   * once the holder type has been checked.
   */
  @Override
  public void t(Object object, int position) {
    ChatItemModel.ChatItemHolder chatItemHolder = (ChatItemModel.ChatItemHolder) object;
    this.j0("The model was changed during the bind call.", position);
  }

  /**
   * Overridden only to narrow the return to this instance after the superclass a0 runs with the
   * id.
   */
  @Override
  public EpoxyModel a0(long id) {
    super.a0(id);
    return this;
  }

  /**
   * Checks run from cheapest to most detailed: identity, exact type, superclass state, listener
   * presence, then each field in turn; the first mismatch returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof ChatItemEpoxyModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      ChatItemEpoxyModel that = (ChatItemEpoxyModel)o;
      // Listeners are compared by presence only: a set listener on one side and null on the other
      // is a mismatch, but two different non-null listeners pass.
      if (this.onModelBoundListener_epoxyGeneratedModel == null != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
        return false;
      } else if (this.onModelUnboundListener_epoxyGeneratedModel == null != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
        return false;
      } else if (this.onModelVisibilityChangedListener_epoxyGeneratedModel == null != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
        return false;
      } else if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
        return false;
      } else {
        // Boxed fields use null-aware equality: both null counts as equal, but one null does not,
        // so a row whose time is null and a row whose time is 0L compare unequal.
        Long number = this.time;
        if (number != null) {
          if (!number.equals(that.time)) {
            return false;
          }
        } else if (that.time != null) {
          return false;
        }

        String text = this.imageUrl;
        if (text != null) {
          if (!text.equals(that.imageUrl)) {
            return false;
          }
        } else if (that.imageUrl != null) {
          return false;
        }

        text = this.name;
        if (text != null) {
          if (!text.equals(that.name)) {
            return false;
          }
        } else if (that.name != null) {
          return false;
        }

        text = this.message;
        if (text != null) {
          if (!text.equals(that.message)) {
            return false;
          }
        } else if (that.message != null) {
          return false;
        }

        number = this.unreadCount;
        if (number != null) {
          if (!number.equals(that.unreadCount)) {
            return false;
          }
        } else if (that.unreadCount != null) {
          return false;
        }

        if (this.vipStatus != that.vipStatus) {
          return false;
        } else if (this.hasCoins != that.hasCoins) {
          return false;
        } else if (this.onlineStatus != that.onlineStatus) {
          return false;
        } else if (this.inCalling != that.inCalling) {
          return false;
        } else if (this.top != that.top) {
          return false;
        } else {

          // Unless the Function implementation overrides equals, only the very same callback
          // object matches, so passing a freshly created lambda on each build makes otherwise
          // identical rows compare unequal.
          kotlin.jvm.functions.Function0 action = this.onClickAction;
          if (action != null) {
            if (!action.equals(that.onClickAction)) {
              return false;
            }
          } else if (that.onClickAction != null) {
            return false;
          }

          action = this.onSwipeAction;
          if (action != null) {
            if (!action.equals(that.onSwipeAction)) {
              return false;
            }
          } else if (that.onSwipeAction != null) {
            return false;
          }

          kotlin.jvm.functions.Function1 callback = this.onLongClickAction;
          if (callback != null) {
            if (!callback.equals(that.onLongClickAction)) {
              return false;
            }
          } else if (that.onLongClickAction != null) {
            return false;
          }

          return true;
        }
      }
    }
  }

  /**
   * Mirrors equals field for field so that equal models hash alike. Each listener adds 1 or 0 for
   * presence and null fields add 0. Every step multiplies the running result by 31 before adding,
   * and int overflow simply wraps. Example: if super.hashCode() is 7 and only the bound listener
   * is set, the first two steps give 31*7+1 = 218, then 31*218+0 = 6758.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (this.time != null ? this.time.hashCode() : 0);
    result = 31 * result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
    result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
    result = 31 * result + (this.message != null ? this.message.hashCode() : 0);
    result = 31 * result + (this.unreadCount != null ? this.unreadCount.hashCode() : 0);
    result = 31 * result + (this.vipStatus ? 1 : 0);
    result = 31 * result + (this.hasCoins ? 1 : 0);
    result = 31 * result + (this.onlineStatus ? 1 : 0);
    result = 31 * result + (this.inCalling ? 1 : 0);
    result = 31 * result + (this.top ? 1 : 0);
    result = 31 * result + (this.onClickAction != null ? this.onClickAction.hashCode() : 0);
    result = 31 * result + (this.onSwipeAction != null ? this.onSwipeAction.hashCode() : 0);
    result = 31 * result + (this.onLongClickAction != null ? this.onLongClickAction.hashCode() : 0);
    return result;
  }

  /**
   * Performs only the cast, so a holder of any other type raises ClassCastException; the overload
   * below taking q does the same.
   */
  @Override
  public void i0(Object object) {
    ChatItemModel.ChatItemHolder chatItemHolder = (ChatItemModel.ChatItemHolder) object;
  }

  /**
   * Each call builds a new ChatItemHolder; the ViewParent argument is not used.
   */
  @Override
  public q l0(ViewParent viewParent) {
    return new ChatItemModel.ChatItemHolder();
  }

  @Override
  public void i0(q holder) {
    ChatItemModel.ChatItemHolder chatItemHolder = (ChatItemModel.ChatItemHolder) holder;
  }

  /**
   * Lists only the data fields and then appends the superclass text; listeners and callbacks are
   * not printed.
   */
  @Override
  public String toString() {
    return "ChatUIViewModel_{time=" + this.time + ", imageUrl=" + this.imageUrl + ", name=" + this.name + ", message=" + this.message + ", unreadCount=" + this.unreadCount + ", vipStatus=" + this.vipStatus + ", hasCoins=" + this.hasCoins + ", onlineStatus=" + this.onlineStatus + ", inCalling=" + this.inCalling + ", top=" + this.top + "}" + super.toString();
  }

  @Override
  public ChatItemModelBuilder setTime(Long time) {
    (this).f0();
    (this).time = time;
    return this;
  }

  @Override
  public ChatItemModelBuilder setImageUrl(String imageUrl) {
    (this).f0();
    (this).imageUrl = imageUrl;
    return this;
  }

  @Override
  public ChatItemModelBuilder setName(String name) {
    (this).f0();
    (this).name = name;
    return this;
  }

  @Override
  public ChatItemModelBuilder setMessage(String message) {
    (this).f0();
    (this).message = message;
    return this;
  }

  /**
   * Takes a boxed Long, so null is accepted and stays distinct from 0 in equals.
   */
  @Override
  public ChatItemModelBuilder setUnreadCount(Long unreadCount) {
    (this).f0();
    (this).unreadCount = unreadCount;
    return this;
  }

  /**
   * Writes the field named vipStatus, which is the name equals, hashCode and toString read.
   */
  @Override
  public ChatItemModelBuilder setVip(boolean vip) {
    (this).f0();
    (this).vipStatus = vip;
    return this;
  }

  @Override
  public ChatItemModelBuilder setHasCoins(boolean hasCoins) {
    (this).f0();
    (this).hasCoins = hasCoins;
    return this;
  }

  @Override
  public ChatItemModelBuilder setOnlineStatus(boolean onlineStatus) {
    (this).f0();
    (this).onlineStatus = onlineStatus;
    return this;
  }

  @Override
  public ChatItemModelBuilder setTop(boolean top) {
    (this).f0();
    (this).top = top;
    return this;
  }

  /**
   * Unlike the other setters, this skips f0 and calls the superclass a0 directly rather than this
   * class's a0 override.
   */
  @Override
  public ChatItemModelBuilder setId(long id) {
    super.a0(id);
    return this;
  }

  @Override
  public ChatItemModelBuilder setOnClick(kotlin.jvm.functions.Function1 onClick) {
    // As the controllers use them: setOnClick takes the long press (given the row), setOnLongClick the tap.
    (this).f0();
    (this).onLongClickAction = onClick;
    return this;
  }

  /**
   * Stores into onClickAction, the Function0 field, while setOnClick fills onLongClickAction, the
   * Function1 field.
   */
  @Override
  public ChatItemModelBuilder setOnLongClick(kotlin.jvm.functions.Function0 onLongClick) {
    (this).f0();
    (this).onClickAction = onLongClick;
    return this;
  }

  /**
   * The call callback is kept in onSwipeAction, and equals and hashCode read it under that name.
   */
  @Override
  public ChatItemModelBuilder setOnCallClick(kotlin.jvm.functions.Function0 onCallClick) {
    (this).f0();
    (this).onSwipeAction = onCallClick;
    return this;
  }


}
