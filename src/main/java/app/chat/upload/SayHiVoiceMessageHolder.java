package app.chat.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;

public final class SayHiVoiceMessageHolder extends EpoxyHolder {

    public TextView timeDesc;
    public TextView noNumber;
    public TextView contentLength;
    public ImageView btnEdit;
    public TextView auditingStatus;
    public ImageView avatar;
    public View contentView;

    /**
     * Field names differ from the view ids: timeDesc is timeTitle, noNumber is
     * numberOrderTextView, contentLength is voiceTimeLength. A missing id leaves the field null
     * and bind then fails. A view of another type makes the cast throw.
     */
    @Override
    public void bindView(View itemView) {
        View view = itemView.findViewById(R.id.timeTitle);
        this.timeDesc = (TextView)view;
        view = itemView.findViewById(R.id.numberOrderTextView);
        this.noNumber = (TextView)view;
        view = itemView.findViewById(R.id.voiceTimeLength);
        this.contentLength = (TextView)view;
        view = itemView.findViewById(R.id.edit);
        this.btnEdit = (ImageView)view;
        view = itemView.findViewById(R.id.auditing);
        this.auditingStatus = (TextView)view;
        view = itemView.findViewById(R.id.avatar);
        this.avatar = (ImageView)view;
        view = itemView.findViewById(R.id.contentView);
        this.contentView = view;
    }
}
