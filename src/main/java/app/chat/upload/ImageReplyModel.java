/*
 * An Epoxy model for one image row, filled from its fields and drawn into a
 * SayHiVoiceMessageHolder. Each chained setter calls onMutation before writing its field and
 * returns the model. bind draws time, avatar, number, picture, audit label and edit button from
 * the fields, and unbind clears the two listeners it set. equals and hashCode compare the
 * displayed fields only, leaving out the callbacks.
 */
package app.chat.upload;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alreria.android.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An image say-hi or reply row of the message assistant (SayHiMessageController,
 * ReplyListController): the number, the audit state, the edit button and the picture beside the
 * own avatar. Its layout is the voice row's with the picture in the content area. The controllers
 * write the fields directly (after onMutation) or through the chained setters.
 */
public class ImageReplyModel extends EpoxyModelWithHolder<SayHiVoiceMessageHolder> {
    /**
     * Empty-string defaults keep bind from loading or showing null before a setter runs. Only
     * setTimeTitle replaces a null argument.
     */
    public String avatarUrl = "";
    public String timeTitle = "";
    public int position;
    public String imageUrl = "";
    /** The picture itself waits for review (the row's audit label follows auditPending). */
    public boolean imageAuditPending;
    public boolean auditPending;
    public boolean auditPassed;
    public boolean auditRejected;
    public boolean editMode;
    public Function0<Unit> onEditClick;
    public Function0<Unit> onItemClick;

    /**
     * Epoxy's own onMutation is protected; the controllers, in another package, reach it here
     * (javac picks this overload there, the inherited one inside the class).
     */
    public final void onMutation(Object... unused) {
        // Delegates to the inherited no-argument onMutation.
        onMutation();
    }

    public ImageReplyModel setIdsFromNumbers(Number... ids) {
        // All the numbers are passed together to id, forming one model id.
        id(ids);
        return this;
    }

    public ImageReplyModel setTimeTitle(String timeTitle) {
        onMutation();
        // Null is stored as an empty string because bind calls timeTitle.length().
        this.timeTitle = timeTitle != null ? timeTitle : "";
        return this;
    }

    public ImageReplyModel avatarUrl(String avatarUrl) {
        onMutation();
        this.avatarUrl = avatarUrl;
        return this;
    }

    public ImageReplyModel position(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public ImageReplyModel imageUrl(String imageUrl) {
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    public ImageReplyModel isAuditing(boolean auditing) {
        onMutation();
        // Sets imageAuditPending, the picture's own pending flag, not auditPending.
        this.imageAuditPending = auditing;
        return this;
    }

    public ImageReplyModel isAuditPending(boolean pending) {
        onMutation();
        this.auditPending = pending;
        return this;
    }

    public ImageReplyModel isAuditPassed(boolean passed) {
        onMutation();
        this.auditPassed = passed;
        return this;
    }

    public ImageReplyModel isAuditRejected(boolean rejected) {
        onMutation();
        this.auditRejected = rejected;
        return this;
    }

    public ImageReplyModel isEditable(boolean editable) {
        onMutation();
        this.editMode = editable;
        return this;
    }

    public ImageReplyModel onEditClick(Function0<Unit> onEditClick) {
        onMutation();
        this.onEditClick = onEditClick;
        return this;
    }

    public ImageReplyModel onContentClick(Function0<Unit> onContentClick) {
        onMutation();
        // Stores into onItemClick, which bind attaches to the content area.
        this.onItemClick = onContentClick;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_say_hi_image;
    }

    @Override
    protected SayHiVoiceMessageHolder createNewHolder(ViewParent parent) {
        return new SayHiVoiceMessageHolder();
    }

    @Override
    public void bind(SayHiVoiceMessageHolder holder) {
        // An empty title hides the time line instead of leaving a blank gap.
        holder.timeDesc.setVisibility(timeTitle.length() > 0 ? View.VISIBLE : View.GONE);
        holder.timeDesc.setText(timeTitle);
        e.f.a.v.j.x1(holder.avatar).load(avatarUrl).circleCrop().into(holder.avatar);
        holder.noNumber.setText(String.valueOf(position));
        // The picture is looked up inside contentView by R.id.image, so the layout must contain it
        // there.
        ImageView image = holder.contentView.findViewById(R.id.image);
        e.f.a.v.j.x1(image).load(imageUrl).centerCrop().into(image);
        // The label shows pending if either the row or the picture is pending; the rejected flag
        // is passed separately.
        SayHiTextModel.bindAudit(holder.auditingStatus, auditPending || imageAuditPending, auditRejected);
        holder.btnEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.btnEdit.setOnClickListener(v -> SayHiTextModel.run(onEditClick));
        holder.contentView.setOnClickListener(v -> SayHiTextModel.run(onItemClick));
    }

    @Override
    public void unbind(SayHiVoiceMessageHolder holder) {
        // Clears the listeners so a recycled holder cannot run this model's callbacks.
        holder.btnEdit.setOnClickListener(null);
        holder.contentView.setOnClickListener(null);
    }

    /**
     * The fields bind draws, in a fixed order; the callbacks are left out, so a model that changes
     * only a handler compares equal.
     */
    private Object[] state() {
        return new Object[]{avatarUrl, timeTitle, position, imageUrl, imageAuditPending, auditPending, auditPassed,
                auditRejected, editMode};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The superclass's equality must also hold before the state arrays are compared.
        if (!(o instanceof ImageReplyModel) || !super.equals(o)) return false;
        return Arrays.equals(state(), ((ImageReplyModel) o).state());
    }

    @Override
    public int hashCode() {
        // Built from the same state as equals, so equal models hash alike.
        return 31 * super.hashCode() + Arrays.hashCode(state());
    }
}
