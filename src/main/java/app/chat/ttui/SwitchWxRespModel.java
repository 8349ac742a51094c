/*
 * Binds the SwitchWxResp item. bindData picks a pronoun from isMale, fills the account, title and
 * status texts, and moves click handling from the root view to the inner item view through a
 * debounced DelayedClickListener. It finishes by binding the send-fail icon. SwitchWxRespHolder
 * supplies the views, and each one is read with the PROPERTIES entry at the matching index.
 */
package app.chat.ttui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.support.Outlines;

public abstract class SwitchWxRespModel extends BaseStatusItem<SwitchWxRespModel.SwitchWxRespHolder> {
    public boolean isMale;

    public String accountName;

    public static final class SwitchWxRespHolder extends AvatarHolder {
        /**
         * Indices 0 to 4 pair with itemView2, statusTextView, accountView, titleTextView and
         * sendFailView, in the way bindData reads them.
         */
        public static final kotlin.reflect.KProperty[] PROPERTIES = {
                Outlines.propertyReference(SwitchWxRespHolder.class, "item", "getItem()Landroid/view/View;", 0),
                Outlines.propertyReference(SwitchWxRespHolder.class, "statusText", "getStatusText()Landroid/widget/TextView;", 0),
                Outlines.propertyReference(SwitchWxRespHolder.class, "account", "getAccount()Landroid/widget/TextView;", 0),
                Outlines.propertyReference(SwitchWxRespHolder.class, "titleText", "getTitleText()Landroid/widget/TextView;", 0),
                Outlines.propertyReference(SwitchWxRespHolder.class, "sendFail", "getSendFail()Landroid/widget/ImageView;", 0)};
        public final kotlin.properties.ReadOnlyProperty itemView2 = bindViewById(2131362531);
        public final kotlin.properties.ReadOnlyProperty statusTextView = bindViewById(2131363140);
        public final kotlin.properties.ReadOnlyProperty accountView = bindViewById(2131361877);
        public final kotlin.properties.ReadOnlyProperty titleTextView = bindViewById(2131363231);
        public final kotlin.properties.ReadOnlyProperty sendFailView = bindViewById(2131363050);
    }

    @Override
    public void bindData(AvatarHolder holder) {
        String str;
        SwitchWxRespHolder switchWxRespHolder = (SwitchWxRespHolder) holder;
        l0.t.d.j.e(switchWxRespHolder, "holder");
        // The pronoun string is formatted into the title and, for items not sent by this user,
        // into the status text. The status line reads isMe through a cast, so this object must be
        // a GeneratedSwitchWxRespModel or the bind throws ClassCastException.
        if (this.isMale) {
            str = "他";
        } else {
            str = "她";
        }
        ((TextView) switchWxRespHolder.accountView.getValue(switchWxRespHolder, SwitchWxRespHolder.PROPERTIES[2])).setText(this.accountName);
        ((TextView) switchWxRespHolder.titleTextView.getValue(switchWxRespHolder, SwitchWxRespHolder.PROPERTIES[3]))
                .setText(switchWxRespHolder.getItemView().getContext().getString(2131886893, str));
        ((TextView) switchWxRespHolder.statusTextView.getValue(switchWxRespHolder, SwitchWxRespHolder.PROPERTIES[1]))
                .setText(((GeneratedSwitchWxRespModel) this).isMe ? switchWxRespHolder.getItemView().getContext().getString(2131887185)
                        : switchWxRespHolder.getItemView().getContext().getString(2131887186, str));
        // Clears any listener an earlier bind left on the root view, so that only the inner view
        // gets the tap handler.
        switchWxRespHolder.getItemView().setOnClickListener(null);
        View view = (View) switchWxRespHolder.itemView2.getValue(switchWxRespHolder, SwitchWxRespHolder.PROPERTIES[0]);
        // The bound view may be null; in that case no tap handler is set at all.
        if (view != null) {
            // The handler is debounced for 500 ms, and the same view is both the one toggled and
            // the one passed to the model's onClick.
            view.setOnClickListener(new DelayedClickListener(view, true, view, 500L, this));
        }
        bindSendFail((ImageView) switchWxRespHolder.sendFailView.getValue(switchWxRespHolder, SwitchWxRespHolder.PROPERTIES[4]));
    }

    @Override
    public int getDefaultLayout() {
        return 2131559033;
    }

    @Override
    public int getPlaceholderLayout() {
        return 2131559034;
    }
}
