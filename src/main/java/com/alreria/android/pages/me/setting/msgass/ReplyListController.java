/*
 * Builds the Epoxy rows of the greeting-reply settings list from a list of reply items and an
 * editable flag. A fixed header row comes first, then one row per item, chosen by its message
 * type. Every row shows the logged-in user's avatar and the item's audit state. Each row's edit
 * and content taps go through small callback objects back to this controller. Those callbacks read
 * onEditClick and onItemClick only when tapped, so the screen can set or swap the listeners
 * without rebuilding.
 */
package com.alreria.android.pages.me.setting.msgass;

import com.airbnb.epoxy.Typed2EpoxyController;

import app.chat.upload.HelloReplyModel;
import app.chat.upload.ImageReplyModel;
import app.chat.upload.LeftTextItemModel;
import app.chat.upload.SayHiTextModel;
import app.chat.upload.SayHiVoiceMessageEpoxyModel;
import app.login.LoginManager;
import app.model.UserInfoRich;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reply List Controller for declarative, efficient list rendering
 */
public final class ReplyListController
    extends Typed2EpoxyController<List<HelloReplyModel>, Boolean>
{
    /**
     * Epoxy calls this each time new data is set; rows are added in list order, so the header
     * always sits above every reply row.
     */
    public void buildModels(List<HelloReplyModel> items, Boolean editable) {
        // Header: hello message
        LeftTextItemModel headerModel = new LeftTextItemModel();
        headerModel.text("left_hello");
        add(headerModel);
        
        // A null flag counts as not editable.
        boolean isEditable = editable == null ? false : editable;
        UserInfoRich userInfo = LoginManager.instance.getUserProfile();
        // The avatar falls back to an empty string when no profile is loaded or its URL is null,
        // so rows never get a null URL.
        String userAvatar = userInfo == null ? "" : userInfo.avatarUrl;
        userAvatar = userAvatar == null ? "" : userAvatar;
        
        // A null list still yields the header row alone.
        if (items != null) {
            int index = 0;
            for (HelloReplyModel item : items) {
                // Create appropriate model based on message type
                if ("text".equals(item.msgType)) {
                    SayHiTextModel textModel = new SayHiTextModel();
                    // Row ids come from the item's index, so whichever item is first always gets
                    // id 0 across rebuilds.
                    textModel.setIdsFromNumbers(new Number[]{index});
                    textModel.avatarUrl(userAvatar);
                    textModel.timeTitle("");
                    // Positions are one-based: the item at index 0 is shown as position 1.
                    textModel.position(index + 1);
                    String content = item.content;
                    // Null or empty text is replaced by the placeholder prompt.
                    textModel.setContent((content == null || content.length() == 0) ? "点击编辑" : item.content);
                    textModel.isAuditing(item.isAuditPending());
                    textModel.isAuditPass(item.isAuditPassed());
                    textModel.isAuditReject(item.isAuditRejected());
                    textModel.isEditable(isEditable);
                    textModel.onEditClick(new TextEditCallback(index, item, this, userAvatar, isEditable));
                    textModel.onContentClick(new TextItemCallback(index, item, this, userAvatar, isEditable));
                    add(textModel);
                } else if ("image".equals(item.msgType)) {
                    ImageReplyModel imageModel = new ImageReplyModel();
                    imageModel.setIdsFromNumbers(new Number[]{index});
                    imageModel.position(index + 1);
                    imageModel.avatarUrl(userAvatar);
                    // Prefers the small image URL, then the full one, then an empty string when
                    // both are null.
                    String imageUrl = item.imageUrlMini != null ? item.imageUrlMini : (item.imageUrlFull != null ? item.imageUrlFull : "");
                    imageModel.imageUrl(imageUrl);
                    imageModel.isAuditing(item.isAuditPending());
                    imageModel.isAuditPending(item.isAuditPending());
                    imageModel.isAuditPassed(item.isAuditPassed());
                    imageModel.isAuditRejected(item.isAuditRejected());
                    imageModel.isEditable(isEditable);
                    imageModel.onEditClick(new ImageEditCallback(index, item, this, userAvatar, isEditable));
                    imageModel.onContentClick(new ImageItemCallback(index, item, this, userAvatar, isEditable));
                    add(imageModel);
                } else if ("voice".equals(item.msgType)) {
                    SayHiVoiceMessageEpoxyModel voiceModel = new SayHiVoiceMessageEpoxyModel();
                    voiceModel.setIdsFromNumbers(new Number[]{index});
                    voiceModel.avatarUrl(userAvatar);
                    voiceModel.timeTitle("");
                    voiceModel.position(index + 1);
                    String voiceContent = item.voiceUrl;
                    // A voice item with no recording URL shows the placeholder; otherwise the row
                    // shows its duration, e.g. a voiceTimeLength of 12 becomes "12".
                    voiceModel.setContent((voiceContent == null || voiceContent.length() == 0) ? "点击编辑" : String.valueOf(item.voiceTimeLength));
                    voiceModel.isAuditing(item.isAuditPending());
                    voiceModel.isAuditPass(item.isAuditPassed());
                    voiceModel.isAuditReject(item.isAuditRejected());
                    voiceModel.isEditable(isEditable);
                    voiceModel.onEditClick(new VoiceEditCallback(index, item, this, userAvatar, isEditable));
                    voiceModel.onContentClick(new VoiceItemCallback(index, item, this, userAvatar, isEditable));
                    add(voiceModel);
                } else {
                    SayHiTextModel textModel = new SayHiTextModel();
                    textModel.setIdsFromNumbers(new Number[]{index});
                    textModel.avatarUrl(userAvatar);
                    textModel.timeTitle("");
                    textModel.position(index + 1);
                    String content = item.content;
                    textModel.setContent((content == null || content.length() == 0) ? "点击编辑" : item.content);
                    // Unlike the typed branches, this row ignores the item's audit fields and is
                    // always shown as passed.
                    textModel.isAuditPass(true);
                    textModel.isEditable(isEditable);
                    textModel.onEditClick(new DefaultEditCallback(index, item, this, userAvatar, isEditable));
                    textModel.onContentClick(new DefaultItemCallback(index, item, this, userAvatar, isEditable));
                    add(textModel);
                }
                // The index advances for every item, whichever branch handled it, keeping ids and
                // positions contiguous.
                index++;
            }
        }
    }
    
    /**
     * The cast only narrows the generic view of the stored function; any function set here accepts
     * a HelloReplyModel. Returns null until set.
     */
    public final Function1<HelloReplyModel, Unit> getOnEditClick() {
        return (Function1<HelloReplyModel, Unit>)this.onEditClick;
    }
    
    public final void setOnEditClick(Function1<? super HelloReplyModel, Unit> value) {
        this.onEditClick = value;
    }
    
    public final Function1<HelloReplyModel, Unit> getOnItemClick() {
        return (Function1<HelloReplyModel, Unit>)this.onItemClick;
    }
    
    public final void setOnItemClick(Function1<? super HelloReplyModel, Unit> value) {
        this.onItemClick = value;
    }
    
    public Function1<? super HelloReplyModel, Unit> onEditClick;
    public Function1<? super HelloReplyModel, Unit> onItemClick;
}
