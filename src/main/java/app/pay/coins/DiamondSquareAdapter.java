/*
 * RecyclerView adapter that shows CoinItems as diamond tiles. Each bind writes the count, price
 * and optional saving text, and colours the title and price by the selected flag. Every bound row
 * gets a DiamondClickListener that mutates this same list and calls notifyDataSetChanged, so a
 * selection goes from click to list to rebind. The list is held by reference, so outside changes
 * to it appear on the next bind.
 */
package app.pay.coins;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.android.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DiamondSquareAdapter extends RecyclerView.Adapter {
    public final List<CoinItem> items;

    public DiamondSquareAdapter(List<CoinItem> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DiamondViewHolder diamondViewHolder = (DiamondViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(diamondViewHolder, "holder");
        CoinItem coinCommodity = this.items.get(position);
        TextView titleTextView = diamondViewHolder.titleText;
        // The title is the spec's num followed by a fixed unit suffix.
        titleTextView.setText(coinCommodity.spec.num + "钻石");
        // Selected rows use the highlight colour for both texts and all other rows the neutral
        // one, so a rebind after a selection change restores the old row's colours.
        if (coinCommodity.selected) {
            diamondViewHolder.titleText.setTextColor(Color.parseColor("#FF3479"));
            diamondViewHolder.priceText.setTextColor(Color.parseColor("#FF3479"));
        } else {
            diamondViewHolder.titleText.setTextColor(Color.parseColor("#333333"));
            diamondViewHolder.priceText.setTextColor(Color.parseColor("#333333"));
        }
        TextView saveTextView = diamondViewHolder.saveText;
        String save = coinCommodity.spec.save;
        boolean hasSave = false;
        // The saving label is shown (0) only for non-empty text; null or empty removes it from the
        // layout (8).
        if (!(save == null || save.length() == 0)) {
            hasSave = true;
        }
        saveTextView.setVisibility(hasSave ? 0 : 8);
        saveTextView.setText(coinCommodity.spec.save);
        diamondViewHolder.priceText.setText(coinCommodity.spec.priceLabel);
        diamondViewHolder.container.setSelected(coinCommodity.selected);
        View view = diamondViewHolder.container;
        if (view != null) {
            // Each bind replaces the previous listener with one that carries this row's current
            // position.
            view.setOnClickListener(new DiamondClickListener(view, true, view, 500, this, coinCommodity, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is not attached to the parent here, because RecyclerView attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.item_charge_coins_selectable, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new DiamondViewHolder(v);
    }
}
