/*
 * Epoxy holder for the say-hi voice row. bindView looks up the row's seven views by ViewIds and
 * keeps them in fields that SayHiVoiceMessageBaseModel.bind writes into.
 */
package app.chat.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewIds;

import com.airbnb.epoxy.EpoxyHolder;

public final class SayHiVoiceMessageHolder extends EpoxyHolder {

    public TextView timeDesc;
    public TextView noNumber;
    public TextView contentLength;
    public ImageView btnEdit;
    public TextView auditingStatus;
    public ImageView avatar;
    public View contentView;

    @Override
    public void bindView(View itemView) {
        // findViewById returns null for an id not in the layout, so a missing view fails later
        // when bind uses it. A view of another type fails here with ClassCastException.
        View view = itemView.findViewById(ViewIds.timeTitle);
        this.timeDesc = (TextView)view;
        view = itemView.findViewById(ViewIds.numberOrderTextView);
        this.noNumber = (TextView)view;
        view = itemView.findViewById(ViewIds.voiceTimeLength);
        this.contentLength = (TextView)view;
        view = itemView.findViewById(ViewIds.edit);
        this.btnEdit = (ImageView)view;
        view = itemView.findViewById(ViewIds.auditing);
        this.auditingStatus = (TextView)view;
        view = itemView.findViewById(ViewIds.avatar);
        this.avatar = (ImageView)view;
        // This one is kept as a plain View, since only a click listener is set on it.
        view = itemView.findViewById(ViewIds.contentView);
        this.contentView = view;
    }
}
