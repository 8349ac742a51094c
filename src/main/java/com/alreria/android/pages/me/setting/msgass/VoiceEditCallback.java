/*
 * Handles the edit tap on a voice reply row by giving the captured item to the controller's edit
 * listener. That listener is fetched only when tapped, so one set after the rows were built still
 * applies.
 */
package com.alreria.android.pages.me.setting.msgass;

import app.chat.upload.HelloReplyModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VoiceEditCallback
    extends Lambda
    implements Function0
{
    public VoiceEditCallback(int index, HelloReplyModel item, ReplyListController controller, String userAvatar, boolean isEditable) {
        super(0);
        this.model = item;
        this.controller = controller;
    }
    
    @Override
    public final Object invoke() {
        Function1<HelloReplyModel, Unit> listener = this.controller.getOnEditClick();
        // A missing listener turns the tap into a no-op returning Unit.
        if (listener != null) {
            listener.invoke(this.model);
        }
        
        return Unit.INSTANCE;
    }
    
    public final HelloReplyModel model;
    public final ReplyListController controller;
}
