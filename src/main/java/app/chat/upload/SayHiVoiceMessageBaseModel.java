/*
 * Epoxy model base for one say-hi voice row. bind copies the fields into a
 * SayHiVoiceMessageHolder's views and attaches fresh debounced click listeners that read this
 * model's callbacks at click time. Subclass setters fill the fields before binding.
 */
package app.chat.upload;

import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alreria.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 打招呼语音消息条目
 */
public abstract class SayHiVoiceMessageBaseModel extends EpoxyModelWithHolder<SayHiVoiceMessageHolder> {

    public String avatarUrl = "";
    public String timeTitle = "";
    public int position;
    public String content = "";
    public boolean auditing;
    public boolean auditPass;
    public boolean auditReject;
    public boolean editStatus;

    public Function0<Unit> onContentClick;
    public Function0<Unit> onEditClick;

    @Override
    public void bind(SayHiVoiceMessageHolder holder) {

        // timeTitle starts as an empty string, and an empty title hides the time line with GONE
        // rather than showing a blank label.
        holder.timeDesc.setVisibility(timeTitle.length() > 0 ? View.VISIBLE : View.GONE);
        holder.timeDesc.setText(timeTitle);

        e.f.a.v.j.x1(holder.avatar)
                .load(avatarUrl)
                .circleCrop()
                .into(holder.avatar);

        holder.noNumber.setText(String.valueOf(position));
        holder.contentLength.setText(content);

        String title;
        // auditing is checked first, so a row flagged both auditing and rejected shows 审核中.
        // auditPass is not read here; a passed row gets an empty INVISIBLE label that keeps its
        // space.
        if (auditing) {
            holder.auditingStatus.setVisibility(View.VISIBLE);
            holder.auditingStatus.setTextColor(holder.auditingStatus.getContext().getResources().getColor(R.color.acg_text_yellow));
            title = "审核中";
        } else if (auditReject){
            holder.auditingStatus.setVisibility(View.VISIBLE);
            holder.auditingStatus.setTextColor(holder.auditingStatus.getContext().getResources().getColor(R.color.acg_text_red));
            title = "已拒审";
        } else {
            holder.auditingStatus.setVisibility(View.INVISIBLE);
             title = "";
        }
        holder.auditingStatus.setText(title);

        holder.btnEdit.setVisibility(editStatus ? View.VISIBLE: View.GONE);

        // New listeners are made on every bind, each with a 500 ms debounce and this model, so a
        // recycled view calls the callbacks of the model bound last.
        holder.btnEdit.setOnClickListener(new DebouncedEditClickListener(holder.btnEdit,true,holder.btnEdit,500,this));
        holder.contentView.setOnClickListener(new DebouncedContentClickListener(holder.contentView,true,holder.contentView,500,this));
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.item_say_hi;
    }
}
