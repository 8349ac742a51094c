package app.chat.ttui;

import android.view.ViewParent;

/**
 * The row of a WeChat exchange answer that binds (SwitchWxRespModel.bindData casts to it).
 */
public class GeneratedSwitchWxRespModel extends SwitchWxRespModel {
    @Override
    public e.b.a.q l0(ViewParent parent) {
        return new SwitchWxRespHolder();
    }

    @Override
    public boolean isSentByMe() {
        return isMe;
    }
}
