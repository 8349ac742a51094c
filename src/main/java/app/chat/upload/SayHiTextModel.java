/*
 * Holds one row's display state in public fields and builds it into a HelloMessageViewHolder when
 * Epoxy binds. Every chained setter calls onMutation before writing, so Epoxy can check each
 * change against its rule that a model must not change once a controller has added it. Binding
 * fills each view from the fields, sets the audit label through bindAudit, and routes the edit and
 * content clicks through run, which skips a callback left null. Equality and the hash cover the
 * display fields but not the two callbacks.
 */
package app.chat.upload;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alreria.android.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A text say-hi or reply row of the message assistant (SayHiMessageController, ReplyListController):
 * the number, the audit state, the edit button and the text beside the own avatar, bound through
 * HelloMessageViewHolder. The controllers write the fields directly (after onMutation) or through
 * the chained setters.
 */
public class SayHiTextModel extends EpoxyModelWithHolder<HelloMessageViewHolder> {
    /**
     * Starts empty rather than null because bind hands it straight to the image loader.
     */
    public String avatarUrl = "";
    /**
     * Must stay non-null: bind reads its length to show or hide the time title, and setTimeTitle
     * turns null into an empty string to keep that true.
     */
    public String timeTitle = "";
    public int position;
    public String content = "";
    public boolean auditPending;
    public boolean auditPassed;
    public boolean auditRejected;
    public boolean editMode;
    /**
     * Both callbacks may stay null; run then ignores the tap.
     */
    public Function0<Unit> onEditClick;
    public Function0<Unit> onItemClick;

    /**
     * Epoxy's own onMutation is protected; the controllers, in another package, reach it here
     * (javac picks this overload there, the inherited one inside the class).
     */
    public final void onMutation(Object... unused) {
        // With no arguments this resolves to the inherited protected onMutation, not back to this
        // varargs overload, so there is no recursion.
        onMutation();
    }

    public SayHiTextModel setIdsFromNumbers(Number... ids) {
        // Epoxy's id(Number...) combines all the given numbers into the one id that tells rows
        // apart.
        id(ids);
        return this;
    }

    public SayHiTextModel setTimeTitle(String timeTitle) {
        onMutation();
        this.timeTitle = timeTitle != null ? timeTitle : "";
        return this;
    }

    public SayHiTextModel timeTitle(String timeTitle) {
        return setTimeTitle(timeTitle);
    }

    public SayHiTextModel setContent(String content) {
        onMutation();
        // Not null-guarded like timeTitle; bind passes it to setText unchanged.
        this.content = content;
        return this;
    }

    public SayHiTextModel avatarUrl(String avatarUrl) {
        onMutation();
        this.avatarUrl = avatarUrl;
        return this;
    }

    public SayHiTextModel position(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public SayHiTextModel isAuditing(boolean auditing) {
        onMutation();
        this.auditPending = auditing;
        return this;
    }

    public SayHiTextModel isAuditPass(boolean auditPass) {
        onMutation();
        this.auditPassed = auditPass;
        return this;
    }

    public SayHiTextModel isAuditReject(boolean auditReject) {
        onMutation();
        this.auditRejected = auditReject;
        return this;
    }

    public SayHiTextModel isEditable(boolean editable) {
        onMutation();
        this.editMode = editable;
        return this;
    }

    public SayHiTextModel onEditClick(Function0<Unit> onEditClick) {
        onMutation();
        this.onEditClick = onEditClick;
        return this;
    }

    public SayHiTextModel onContentClick(Function0<Unit> onContentClick) {
        onMutation();
        this.onItemClick = onContentClick;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_say_hi_text;
    }

    @Override
    protected HelloMessageViewHolder createNewHolder(ViewParent parent) {
        return new HelloMessageViewHolder();
    }

    @Override
    public void bind(HelloMessageViewHolder holder) {
        holder.timeTitleView.setVisibility(timeTitle.length() > 0 ? View.VISIBLE : View.GONE);
        holder.timeTitleView.setText(timeTitle);
        // The avatar loads into the same view, cropped to a circle.
        e.f.a.v.j.x1(holder.avatarView).load(avatarUrl).circleCrop().into(holder.avatarView);
        // The number is shown as given; for example, position 3 shows "3".
        holder.numberOrderView.setText(String.valueOf(position));
        holder.contentText.setText(content);
        bindAudit(holder.auditingView, auditPending, auditRejected);
        holder.editView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Both listeners are set again on every bind, so a recycled holder never keeps the
        // callbacks of an earlier row.
        holder.editView.setOnClickListener(v -> run(onEditClick));
        holder.contentView.setOnClickListener(v -> run(onItemClick));
    }

    /** Pending shows before rejected; with neither the label keeps its space, empty. */
    static void bindAudit(TextView label, boolean pending, boolean rejected) {
        // Pending wins when both flags are set: pending true and rejected true gives the yellow
        // pending text.
        if (pending || rejected) {
            label.setVisibility(View.VISIBLE);
            label.setTextColor(label.getResources().getColor(pending ? R.color.acg_text_yellow : R.color.acg_text_red));
            label.setText(pending ? "审核中" : "已拒审");
        } else {
            // INVISIBLE rather than GONE, so rows with and without a label keep the same layout.
            label.setVisibility(View.INVISIBLE);
            label.setText("");
        }
    }

    static void run(Function0<Unit> action) {
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void unbind(HelloMessageViewHolder holder) {
        // Unbinding drops the listeners so a holder waiting for reuse holds no references to this
        // model's callbacks.
        holder.editView.setOnClickListener(null);
        holder.contentView.setOnClickListener(null);
    }

    private Object[] state() {
        // The position is boxed here, and Arrays.equals compares each element with equals, so
        // equal values match even as separate objects.
        return new Object[]{avatarUrl, timeTitle, position, content, auditPending, auditPassed, auditRejected, editMode};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // super.equals also takes part, so two models that differ in Epoxy's own state, such as
        // the id, are unequal.
        if (!(o instanceof SayHiTextModel) || !super.equals(o)) return false;
        return Arrays.equals(state(), ((SayHiTextModel) o).state());
    }

    @Override
    public int hashCode() {
        // A model that differs only in its callbacks gets the same hash and compares equal.
        return 31 * super.hashCode() + Arrays.hashCode(state());
    }
}
