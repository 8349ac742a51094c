/*
 * Row holder for the diamond layout that resolves its title, saving, price and container views
 * once at creation, so binding never searches the view tree. Each lookup throws at once if the
 * inflated layout lacks the id, and the casts require the three labels to be TextViews.
 */
package app.pay.coins;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class DiamondViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final TextView priceText;
    public final TextView saveText;
    public final TextView titleText;

    public DiamondViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View titleView = itemView.findViewById((int) R.id.diamondCountTitleTextView);
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.…iamondCountTitleTextView)");
        this.titleText = (TextView) titleView;
        View saveView = itemView.findViewById((int) R.id.saveTextView);
        Intrinsics.checkNotNullExpressionValue(saveView, "itemView.findViewById(R.id.saveTextView)");
        this.saveText = (TextView) saveView;
        View priceView = itemView.findViewById((int) R.id.priceTextView);
        Intrinsics.checkNotNullExpressionValue(priceView, "itemView.findViewById(R.id.priceTextView)");
        this.priceText = (TextView) priceView;
        View containerView = itemView.findViewById((int) R.id.itemContainer);
        Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.itemContainer)");
        // The container is kept as a plain View; the adapter sets its selected state and click
        // listener.
        this.container = containerView;
    }
}
