/*
 * Epoxy model for a system notice row in the chat list, holding four listener fields next to the
 * inherited unreadCount and onClickAction. The unreadCount and onClickAction setters call f0
 * before writing and return this, so calls can be chained through ChatItemMarker. message passes
 * its value to the parent's b0. equals and hashCode cover the parent state, the click action and
 * the unread count, while listeners count in equals only by whether each is set. l0 builds a new
 * ChatSystemNoticeHolder on every call.
 */
package app.chat.ui;

import android.view.ViewParent;

public class ChatSystemNoticeModel2
        extends ChatSystemNoticeModel
        implements e.b.a.v, ChatItemMarker
{
    public com.airbnb.epoxy.OnModelBoundListener<ChatSystemNoticeModel2, ChatSystemNoticeHolder> onModelBoundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<ChatSystemNoticeModel2, ChatSystemNoticeHolder> onModelUnboundListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ChatSystemNoticeModel2, ChatSystemNoticeHolder> onModelVisibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<ChatSystemNoticeModel2, ChatSystemNoticeHolder> onModelVisibilityStateChangedListener;

    @Override
    public void O(
            com.airbnb.epoxy.EpoxyViewHolder modelBuilder, final Object value, final int position)
    {
        ChatSystemNoticeHolder holder = (ChatSystemNoticeHolder) value;
        j0("The model was changed between being added to the controller and being bound.", position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller)
    {
        super.T(controller);
        U(controller);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id)
    {
        // Overridden only so the parent handles the id first and this same model is returned.
        super.a0(id);
        return this;
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == this)
            return true;
        if(!(o instanceof ChatSystemNoticeModel2))
            return false;
        if(!super.equals(o))
            return false;
        ChatSystemNoticeModel2 that = (ChatSystemNoticeModel2) o;
        // Listeners match when both are null or both are set, so two different non-null listeners
        // still count as equal.
        if((this.onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null))
            return false;
        if((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null))
            return false;
        if((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null))
            return false;
        // Null-aware comparison: two null actions are equal, a null and a non-null are not, and
        // otherwise the action's own equals decides.
        if(onClickAction != null ? !onClickAction.equals(that.onClickAction) : that.onClickAction != null)
            return false;
        if(unreadCount != that.unreadCount)
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        // Equal models must hash equally; listeners only count in equals by null-ness, so leaving
        // them out of the hash keeps that rule.
        int result = super.hashCode();
        // 监听器不参与哈希计算
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (onClickAction != null ? onClickAction.hashCode() : 0);
        // Folds the long into an int by xoring its high and low halves; 4294967297 (high 1, low 1)
        // gives 1 ^ 1 = 0.
        result = 31 * result + (int) (unreadCount ^ (unreadCount >>> 32));
        return result;
    }

    @Override
    public void i0(final Object value)
    {
    }

    @Override
    public e.b.a.q l0(final ViewParent parent)
    {
        // The parent argument is not read; every view gets its own holder.
        return new ChatSystemNoticeHolder();
    }

    @Override
    public void i0(final e.b.a.q holder)
    {
    }

    @Override
    public ChatItemMarker unreadCount(long unreadCount)
    {
        // f0 runs before the field changes, the same order as in onClickAction.
        f0();
        this.unreadCount = unreadCount;
        return this;
    }

    @Override
    public ChatItemMarker onClickAction(kotlin.jvm.functions.Function0<kotlin.Unit> onClickAction)
    {
        f0();
        this.onClickAction = onClickAction;
        return this;
    }

    @Override
    public ChatItemMarker message(final CharSequence message)
    {
        // Unlike the other two setters, the message goes through the parent's b0 with no f0 call
        // here.
        super.b0(message);
        return this;
    }

    @Override
    public void t(final Object value, final int position)
    {
        ChatSystemNoticeHolder holder = (ChatSystemNoticeHolder) value;
        j0("The model was changed during the bind call.", position);
    }

    @Override
    public String toString()
    {
        // Only unreadCount is printed here; the parent's toString is appended after the closing
        // brace.
        return "ChatSystemNoticeViewModel_{"
                + "noticeNumber=" + unreadCount
                + "}"
                + super.toString();
    }
}
