/*
 * Holds the four views of one call-record item. They are found once per item view in bindView, so
 * BaseLorsaFenRecordModel.bind can set them without searching again. Each lookup is checked for
 * non-null, so an item layout missing any of these ids fails in bindView with the id's name in the
 * message.
 */
package app.lorsafen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.mobile.auth.R;

import kotlin.jvm.internal.Intrinsics;

public final class RecordViewHolder extends EpoxyHolder {
    /**
     * These fields stay null until bindView runs, and bind throws on the first one still unset.
     */
    public TextView callDurationTextView;
    public ImageView headerImage;
    public TextView nameTextView;
    public TextView timeTextView;

    @Override
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        View findViewById = view.findViewById(2131362434);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.headerImage)");
        this.headerImage = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131362746);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.nickname)");
        this.nameTextView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.time);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.time)");
        this.timeTextView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131362076);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.callDuration)");
        this.callDurationTextView = (TextView) findViewById4;
    }
}
