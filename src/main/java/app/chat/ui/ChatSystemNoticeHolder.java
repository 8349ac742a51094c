/*
 * Views of the conversation list's system-notice row: the root view, stored by a for click
 * handling, and the unread-count TextView, read through a ReadOnlyProperty from bind.
 */
package app.chat.ui;

import android.view.View;
import android.widget.TextView;

import app.base.epoxy.BaseEpoxyHolder;
import app.core.ViewIds;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/** Views of the system-notice row: its title and the unread count. */
public class ChatSystemNoticeHolder extends BaseEpoxyHolder {
    /**
     * Its single entry pairs with the unread delegate, read at index 0 in getUnread.
     */
    static final KProperty[] PROPERTIES = {
            Reflection.property1(new PropertyReference1Impl(ChatSystemNoticeHolder.class, "unread", "getUnread()Landroid/widget/TextView;", 0))};

    private View view;
    private final ReadOnlyProperty<Object, TextView> unread = bind(ViewIds.unreadCount);

    @Override
    public void a(View itemView) {
        super.a(itemView);
        // ChatSystemNoticeModel attaches its click listener to this stored root.
        this.view = itemView;
    }

    public final View getView() {
        return view;
    }

    public final TextView getUnread() {
        return unread.getValue(this, PROPERTIES[0]);
    }
}
