package app.chat.ttui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.support.Outlines;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A request to exchange WeChat ids. The row says who asked; until the request is done the other
 * side's button answers it (onActionClick, else onContentClick), afterwards the row says it is
 * done. The session builder writes isDone, the generated model done; either marks it done.
 */
public abstract class BaseSwitchWxReqModel extends BaseStatusItem<BaseSwitchWxReqModel.SwitchWxReqHolder> {
    public boolean done;
    public boolean isDone;
    public Function1<View, Unit> onActionClick;
    /** The party list's builder: picked by the filter, and a tap on the row. */
    public boolean selected;
    public Function1<View, Unit> onItemClick;

    /** Each binding pairs with the PROPERTIES entry of the same index. */
    public static final class SwitchWxReqHolder extends AvatarHolder {
        public static final kotlin.reflect.KProperty[] PROPERTIES = {
                Outlines.propertyReference(SwitchWxReqHolder.class, "titleText", "getTitleText()Landroid/widget/TextView;", 0),
                Outlines.propertyReference(SwitchWxReqHolder.class, "statusText", "getStatusText()Landroid/widget/TextView;", 0),
                Outlines.propertyReference(SwitchWxReqHolder.class, "button", "getButton()Landroid/widget/TextView;", 0),
                Outlines.propertyReference(SwitchWxReqHolder.class, "sendFail", "getSendFail()Landroid/widget/ImageView;", 0)};
        public final kotlin.properties.ReadOnlyProperty titleTextView = bindViewById(app.core.ViewIds.titleText);
        public final kotlin.properties.ReadOnlyProperty statusTextView = bindViewById(app.core.ViewIds.statusText);
        public final kotlin.properties.ReadOnlyProperty buttonView = bindViewById(app.core.ViewIds.button);
        public final kotlin.properties.ReadOnlyProperty sendFailView = bindViewById(app.core.ViewIds.sendFail);
    }

    /** The builder's isDone is folded into done before the model is added, so equals sees it. */
    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        done = done || isDone;
        isSelected = isSelected || selected;
        if (onMessageClick == null) {
            onMessageClick = onItemClick;
        }
        super.T(controller);
    }

    @Override
    public void bindData(AvatarHolder holder) {
        SwitchWxReqHolder reqHolder = (SwitchWxReqHolder) holder;
        boolean finished = done || isDone;
        View root = reqHolder.getItemView();
        ((TextView) reqHolder.titleTextView.getValue(reqHolder, SwitchWxReqHolder.PROPERTIES[0]))
                .setText(isMe ? R.string.ttui_wx_req_mine : R.string.ttui_wx_req_other);
        TextView status = (TextView) reqHolder.statusTextView.getValue(reqHolder, SwitchWxReqHolder.PROPERTIES[1]);
        TextView button = (TextView) reqHolder.buttonView.getValue(reqHolder, SwitchWxReqHolder.PROPERTIES[2]);
        if (finished) {
            status.setText(R.string.ttui_wx_req_done);
        } else {
            status.setText(isMe ? R.string.ttui_wx_req_waiting : R.string.ttui_wx_req_answer);
        }
        // Only the receiver answers, and only while the request is open.
        boolean answerable = !finished && !isMe;
        button.setVisibility(answerable ? View.VISIBLE : View.GONE);
        button.setOnClickListener(!answerable ? null : v -> {
            if (onActionClick != null) {
                onActionClick.invoke(v);
            } else if (onContentClick != null) {
                onContentClick.invoke(v);
            }
        });
        if (onClick != null) {
            root.setOnClickListener(v -> onClick.invoke(v));
        }
        bindSendFail((ImageView) reqHolder.sendFailView.getValue(reqHolder, SwitchWxReqHolder.PROPERTIES[3]));
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_ttui_switch_wx_req;
    }

    @Override
    public int getPlaceholderLayout() {
        return R.layout.item_ttui_placeholder;
    }
}
