/*
 * Holds the title, top image and not-enough-money tag of a money card, each looked up once in the
 * constructor; IntegralRecordAdapter creates it and fills these views on each bind.
 */
package app.profit.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.auth.R;

public final class MoneyViewHolder extends RecyclerView.ViewHolder {
    public final TextView notEnoughMoneyTagView;
    public final TextView titleTextView;
    public final ImageView topImageView;

    public MoneyViewHolder(View view) {
        super(view);
        l0.t.d.j.e(view, "itemView");
        // The title id comes from com.mobile.auth.R; the other two come from
        // com.alreria.android.R.
        View findViewById = view.findViewById(R.id.title);
        l0.t.d.j.d(findViewById, "itemView.findViewById(R.id.title)");
        this.titleTextView = (TextView) findViewById;
        View findViewById2 = view.findViewById(com.alreria.android.R.id.topImage);
        l0.t.d.j.d(findViewById2, "itemView.findViewById(R.id.topImage)");
        this.topImageView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(com.alreria.android.R.id.notEnoughMoneyTag);
        l0.t.d.j.d(findViewById3, "itemView.findViewById(R.id.notEnoughMoneyTag)");
        this.notEnoughMoneyTagView = (TextView) findViewById3;
    }
}
