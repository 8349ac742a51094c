/*
 * Holds four views of an integral item row: the title, the integral amount, the top image and a
 * not-enough-integral tag, each looked up once from the item view in the constructor. The title id
 * comes from com.mobile.auth.R, while the other three come from com.alreria.android.R.
 */
package app.profit.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.auth.R;

public final class IntegralViewHolder extends RecyclerView.ViewHolder {
    public final TextView integralTextView;
    public final TextView notEnoughIntegralTagView;
    public final TextView titleTextView;
    public final ImageView topImageView;

    public IntegralViewHolder(View view) {
        super(view);
        l0.t.d.j.e(view, "itemView");
        // The lookups run once here, so binding code reads fields instead of searching the view
        // tree on each bind.
        View findViewById = view.findViewById(R.id.title);
        l0.t.d.j.d(findViewById, "itemView.findViewById(R.id.title)");
        this.titleTextView = (TextView) findViewById;
        View findViewById2 = view.findViewById(com.alreria.android.R.id.integral);
        l0.t.d.j.d(findViewById2, "itemView.findViewById(R.id.integral)");
        this.integralTextView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(com.alreria.android.R.id.topImage);
        l0.t.d.j.d(findViewById3, "itemView.findViewById(R.id.topImage)");
        this.topImageView = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(com.alreria.android.R.id.notEnoughIntegralTag);
        l0.t.d.j.d(findViewById4, "itemView.findViewById(R.id.notEnoughIntegralTag)");
        this.notEnoughIntegralTagView = (TextView) findViewById4;
    }
}
