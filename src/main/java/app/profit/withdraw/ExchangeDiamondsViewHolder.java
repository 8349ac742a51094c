/*
 * Looks up the title, score and image views of an exchange row once, when the holder is built, so
 * binding sets them without searching the view tree again.
 */
package app.profit.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.auth.R;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeDiamondsViewHolder
    extends RecyclerView.ViewHolder {

    public final TextView titleText;

    public final TextView integralText;

    public final ImageView topImage;

    public ExchangeDiamondsViewHolder(View view) {
        super(view);
        // Each lookup is checked for null and then cast. A layout missing one of these ids, or
        // using a different view type for it, fails here at construction.
        View findViewById = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.integral);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.integral)");
        this.integralText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.topImage);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.topImage)");
        this.topImage = (ImageView) findViewById3;
    }
}
