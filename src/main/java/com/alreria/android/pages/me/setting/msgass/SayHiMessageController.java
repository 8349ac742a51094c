/*
 * Turns a list of greeting messages plus an edit-mode flag into Epoxy list models, one per
 * message, choosing a text, voice or image model by msgType and drawing any other type as a text
 * item. Epoxy calls buildModels with the two data values; each model gets the signed-in user's
 * avatar, a 1-based position, audit flags and two click objects. Those click objects hold this
 * controller and read onEditClick or onItemClick only when tapped, so the listeners can be set
 * before or after the models are built.
 */
package com.alreria.android.pages.me.setting.msgass;

import com.airbnb.epoxy.Typed2EpoxyController;

import app.chat.upload.HelloMessageModel;
import app.chat.upload.ImageReplyModel;
import app.chat.upload.SayHiTextModel;
import app.chat.upload.SayHiVoiceMessageEpoxyModel;
import app.login.LoginManager;
import app.util.AppUtilsKt;
import app.model.UserInfoRich;

import java.util.List;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;

/**
 * 打招呼消息列表 Epoxy 控制器。
 * 按文本/语音/图片类型构建条目（其他类型按文本展示），提供编辑与点击回调。
 */
public final class SayHiMessageController extends Typed2EpoxyController<List<HelloMessageModel>, Boolean> {
    /**
     * Listener for edit taps, called with the tapped message by the click objects; while null,
     * edit taps have no effect.
     */
    public l<? super HelloMessageModel, Unit> onEditClick;
    /**
     * Listener for taps on an item's body (wired to onContentClick on voice items), with the same
     * null rule as onEditClick.
     */
    public l<? super HelloMessageModel, Unit> onItemClick;

    /**
     * The cast narrows the wildcard type so the click objects can pass a HelloMessageModel
     * straight in; generics are erased, so the same object comes back.
     */
    public final l<HelloMessageModel, Unit> getOnEditClick() {
        return (l<HelloMessageModel, Unit>) this.onEditClick;
    }

    public final void setOnEditClick(l<? super HelloMessageModel, Unit> onEditClick) {
        this.onEditClick = onEditClick;
    }

    public final l<HelloMessageModel, Unit> getOnItemClick() {
        return (l<HelloMessageModel, Unit>) this.onItemClick;
    }

    public final void setOnItemClick(l<? super HelloMessageModel, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Builds models in list order; a null dataList adds nothing, and a null editMode counts as
     * false for every item.
     */
    @Override
    public void buildModels(List<HelloMessageModel> dataList, Boolean editMode) {
        String avatarUrl;
        // The avatar is read once per build and shared by every item; with no profile, or a
        // profile whose avatarUrl is null, items get an empty string.
        UserInfoRich userProfile = LoginManager.INSTANCE.getUserProfile();
        if (userProfile == null || (avatarUrl = userProfile.avatarUrl) == null) {
            avatarUrl = "";
        }
        // index is the zero-based slot and also the Epoxy id, so ids are unique within one build
        // but follow position rather than the message itself.
        int index = 0;
        if (dataList != null) {
            for (Object obj : dataList) {
                // 条目展示的序号从 1 开始
                int position = index + 1;
                // Placeholder for items with nothing to show; it and voiceEmpty are reset for each
                // item, so one message's values never carry into the next.
                String contentText = "点击编辑";
                boolean voiceEmpty = true;
                // index turns negative only if the int counter wrapped past Integer.MAX_VALUE; if
                // throwIndexOverflow returns, throw null still ends the loop with a
                // NullPointerException.
                if (index < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                } else {
                    HelloMessageModel helloMessageModel = (HelloMessageModel) obj;
                    if (j.a(helloMessageModel.msgType, "text")) {
                        SayHiTextModel sayHiTextModel = new SayHiTextModel();
                        sayHiTextModel.id(Integer.valueOf(index));
                        // Field writes are preceded by onMutation, Epoxy's guard against changing
                        // a model after it has been added, and each model is added only after all
                        // its fields are set.
                        sayHiTextModel.onMutation();
                        j.e(avatarUrl, "<set-?>");
                        sayHiTextModel.avatarUrl = avatarUrl;
                        sayHiTextModel.setTimeTitle(helloMessageModel.timeTitle);
                        sayHiTextModel.onMutation();
                        sayHiTextModel.position = position;
                        // In the text branch only a null content falls back to the placeholder; an
                        // empty string is shown as empty, unlike in the fallback branch.
                        String content = helloMessageModel.content;
                        if (content != null) {
                            contentText = content;
                        }
                        sayHiTextModel.onMutation();
                        j.e(contentText, "<set-?>");
                        sayHiTextModel.content = contentText;
                        sayHiTextModel.onMutation();
                        sayHiTextModel.auditPending = helloMessageModel.isAuditPending();
                        sayHiTextModel.onMutation();
                        sayHiTextModel.auditPassed = helloMessageModel.isAuditPassed();
                        sayHiTextModel.onMutation();
                        sayHiTextModel.auditRejected = helloMessageModel.isAuditRejected();
                        sayHiTextModel.onMutation();
                        sayHiTextModel.editMode = editMode != null ? editMode.booleanValue() : false;
                        sayHiTextModel.onMutation();
                        // Each click object captures this item's message, so a tap reports the
                        // message the item was built from.
                        sayHiTextModel.onEditClick = new SayHiTextEditClick(index, helloMessageModel, this, avatarUrl, editMode);
                        sayHiTextModel.onMutation();
                        sayHiTextModel.onItemClick = new SayHiTextItemClick(index, helloMessageModel, this, avatarUrl, editMode);
                        add(sayHiTextModel);
                    } else if (j.a(helloMessageModel.msgType, "voice")) {
                        SayHiVoiceMessageEpoxyModel sayHiVoiceMessageEpoxyModel = new SayHiVoiceMessageEpoxyModel();
                        sayHiVoiceMessageEpoxyModel.id(Integer.valueOf(index));
                        sayHiVoiceMessageEpoxyModel.onMutation();
                        j.e(avatarUrl, "<set-?>");
                        sayHiVoiceMessageEpoxyModel.avatarUrl = avatarUrl;
                        sayHiVoiceMessageEpoxyModel.setTimeTitle(helloMessageModel.timeTitle);
                        sayHiVoiceMessageEpoxyModel.onMutation();
                        sayHiVoiceMessageEpoxyModel.position = position;
                        String voiceUrl = helloMessageModel.voiceUrl;
                        // A clip counts as present only when voiceUrl is non-null and non-empty.
                        if (voiceUrl != null && voiceUrl.length() != 0) {
                            voiceEmpty = false;
                        }
                        // With a clip the duration number is shown, e.g. voiceTimeLength 5 gives
                        // "5"; with voiceUrl null or "" the placeholder is shown instead.
                        sayHiVoiceMessageEpoxyModel.setContent(voiceEmpty ? contentText : String.valueOf(helloMessageModel.voiceTimeLength));
                        sayHiVoiceMessageEpoxyModel.onMutation();
                        // The voice model names its flags auditing, auditPass, auditReject and
                        // editStatus, but they are filled from the same sources as in the other
                        // branches.
                        sayHiVoiceMessageEpoxyModel.auditing = helloMessageModel.isAuditPending();
                        sayHiVoiceMessageEpoxyModel.onMutation();
                        sayHiVoiceMessageEpoxyModel.auditPass = helloMessageModel.isAuditPassed();
                        sayHiVoiceMessageEpoxyModel.onMutation();
                        sayHiVoiceMessageEpoxyModel.auditReject = helloMessageModel.isAuditRejected();
                        sayHiVoiceMessageEpoxyModel.onMutation();
                        sayHiVoiceMessageEpoxyModel.editStatus = editMode != null ? editMode.booleanValue() : false;
                        sayHiVoiceMessageEpoxyModel.onMutation();
                        sayHiVoiceMessageEpoxyModel.onEditClick = new SayHiVoiceEditClick(index, helloMessageModel, this, avatarUrl, editMode);
                        sayHiVoiceMessageEpoxyModel.onMutation();
                        sayHiVoiceMessageEpoxyModel.onContentClick = new SayHiVoiceItemClick(index, helloMessageModel, this, avatarUrl, editMode);
                        add(sayHiVoiceMessageEpoxyModel);
                    } else if (j.a(helloMessageModel.msgType, "image")) {
                        ImageReplyModel imageReplyModel = new ImageReplyModel();
                        imageReplyModel.id(Integer.valueOf(index));
                        imageReplyModel.onMutation();
                        imageReplyModel.position = position;
                        imageReplyModel.onMutation();
                        j.e(avatarUrl, "<set-?>");
                        imageReplyModel.avatarUrl = avatarUrl;
                        imageReplyModel.setTimeTitle(helloMessageModel.timeTitle);
                        // The image source falls back from imageUrlMini to imageUrlFull to an
                        // empty string; only null triggers a fallback, so an empty imageUrlMini is
                        // kept.
                        String imageUrlMini = helloMessageModel.imageUrlMini;
                        if (imageUrlMini == null) {
                            imageUrlMini = helloMessageModel.imageUrlFull;
                        }
                        if (imageUrlMini == null) {
                            imageUrlMini = "";
                        }
                        imageReplyModel.onMutation();
                        j.e(imageUrlMini, "<set-?>");
                        imageReplyModel.imageUrl = imageUrlMini;
                        imageReplyModel.onMutation();
                        imageReplyModel.imageAuditPending = helloMessageModel.isAuditPending();
                        imageReplyModel.onMutation();
                        imageReplyModel.auditPending = helloMessageModel.isAuditPending();
                        imageReplyModel.onMutation();
                        imageReplyModel.auditPassed = helloMessageModel.isAuditPassed();
                        imageReplyModel.onMutation();
                        imageReplyModel.auditRejected = helloMessageModel.isAuditRejected();
                        imageReplyModel.onMutation();
                        imageReplyModel.editMode = editMode != null ? editMode.booleanValue() : false;
                        imageReplyModel.onMutation();
                        imageReplyModel.onEditClick = new SayHiImageEditClick(index, helloMessageModel, this, avatarUrl, editMode);
                        imageReplyModel.onMutation();
                        imageReplyModel.onItemClick = new SayHiImageItemClick(index, helloMessageModel, this, avatarUrl, editMode);
                        add(imageReplyModel);
                    } else {
                        SayHiTextModel sayHiTextModel2 = new SayHiTextModel();
                        sayHiTextModel2.id(Integer.valueOf(index));
                        sayHiTextModel2.onMutation();
                        j.e(avatarUrl, "<set-?>");
                        sayHiTextModel2.avatarUrl = avatarUrl;
                        sayHiTextModel2.setTimeTitle(helloMessageModel.timeTitle);
                        sayHiTextModel2.onMutation();
                        sayHiTextModel2.position = position;
                        String content2 = helloMessageModel.content;
                        // Here both null and empty content fall back to the placeholder, e.g.
                        // content "" shows the placeholder text.
                        if (!(content2 == null || content2.length() == 0)) {
                            contentText = helloMessageModel.content;
                        }
                        sayHiTextModel2.setContent(contentText);
                        sayHiTextModel2.onMutation();
                        // Audit state is not read from the message: fallback items are always
                        // marked passed, and pending and rejected are not set here.
                        sayHiTextModel2.auditPassed = true;
                        sayHiTextModel2.onMutation();
                        sayHiTextModel2.editMode = editMode != null ? editMode.booleanValue() : false;
                        sayHiTextModel2.onMutation();
                        sayHiTextModel2.onEditClick = new SayHiFallbackEditClick(index, helloMessageModel, this, avatarUrl, editMode);
                        sayHiTextModel2.onMutation();
                        sayHiTextModel2.onItemClick = new SayHiFallbackItemClick(index, helloMessageModel, this, avatarUrl, editMode);
                        add(sayHiTextModel2);
                    }
                    // Moves to the next slot; position already holds index + 1.
                    index = position;
                }
            }
        }
    }
}
