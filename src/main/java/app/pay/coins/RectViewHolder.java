/*
 * Row holder for the rectangular layout that looks up its six child views once at creation: the
 * container, the title, saving, price and gift labels, and the check icon. Each lookup throws
 * immediately if the inflated layout lacks that id. Each cast requires the matching widget type: a
 * LinearLayout container, TextViews for the four labels and an ImageView for the icon. The title,
 * saving, price and container lookups use the same ids as DiamondViewHolder.
 */
package app.pay.coins;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class RectViewHolder extends RecyclerView.ViewHolder {
    public final ImageView checkIcon;
    public final LinearLayout container;
    public final TextView forSaleText;
    public final TextView priceText;
    public final TextView saveText;
    public final TextView titleText;

    public RectViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View containerView = itemView.findViewById((int) R.id.itemContainer);
        Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.itemContainer)");
        this.container = (LinearLayout) containerView;
        View titleView = itemView.findViewById((int) R.id.diamondCountTitleTextView);
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.…iamondCountTitleTextView)");
        this.titleText = (TextView) titleView;
        View saveView = itemView.findViewById((int) R.id.saveTextView);
        Intrinsics.checkNotNullExpressionValue(saveView, "itemView.findViewById(R.id.saveTextView)");
        this.saveText = (TextView) saveView;
        View priceView = itemView.findViewById((int) R.id.priceTextView);
        Intrinsics.checkNotNullExpressionValue(priceView, "itemView.findViewById(R.id.priceTextView)");
        this.priceText = (TextView) priceView;
        // forSaleText receives the gift text from RectAdapter, and checkIcon is shown only on the
        // selected row.
        View forSaleView = itemView.findViewById((int) R.id.forSaleText);
        Intrinsics.checkNotNullExpressionValue(forSaleView, "itemView.findViewById(R.id.forSaleText)");
        this.forSaleText = (TextView) forSaleView;
        View checkIconView = itemView.findViewById((int) R.id.checkIcon);
        Intrinsics.checkNotNullExpressionValue(checkIconView, "itemView.findViewById(R.id.checkIcon)");
        this.checkIcon = (ImageView) checkIconView;
    }
}
