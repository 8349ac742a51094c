/*
 * RecyclerView adapter listing VIP commodity rows; each row shows a title, reward text, a
 * struck-through saving and a price, and its container reflects the item's selected flag. Rows are
 * inflated into VipItemViewHolder, and every bind attaches a new ItemClickListener carrying the
 * row position, which on a tap rewrites the selected flags in items and calls
 * notifyDataSetChanged.
 */
package app.ui.vip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pay.vip.CommodityItem;
import android.view.LayoutInflater;

import app.acl.VipSpec;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VipDialogAdapter extends RecyclerView.Adapter {
    /**
     * Shared with ItemClickListener, which writes each item's selected flag; the list passed in is
     * held, not copied.
     */
    public final List<CommodityItem> items;
    /**
     * Minimum height in pixels applied to every row container.
     */
    public final int minHeight;

    public VipDialogAdapter(List<CommodityItem> list, int i) {
        Intrinsics.checkParameterIsNotNull(list, "data");
        this.items = list;
        this.minHeight = i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558735, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        return new VipItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        VipItemViewHolder vipItemViewHolder = (VipItemViewHolder) viewHolder;
        VipSpec vipSpec = this.items.get(i).spec;
        TextView rewardsText = vipItemViewHolder.rewardsText;
        String forSale = vipSpec.forSale;
        String gift = vipSpec.gift;
        // Prefer the gift text, then the sale text.
        String str = (gift == null || gift.length() == 0) ? null : gift;
        if (str == null) {
            str = "";
            // Empty sale text counts as absent; e.g. gift "" and forSale "" leave str as "".
            if (forSale != null && forSale.length() == 0) {
                forSale = null;
            }
            if (forSale != null) {
                str = forSale;
            }
        }
        rewardsText.setText(str);
        TextView rewardsText2 = vipItemViewHolder.rewardsText;
        boolean z = false;
        boolean z2 = forSale == null || forSale.length() == 0;
        if (gift == null || gift.length() == 0) {
            z = true;
        }
        // 4 is View.INVISIBLE and 0 is View.VISIBLE: the label is hidden but keeps its space only
        // when gift and sale text are both null or empty.
        rewardsText2.setVisibility(z2 & z ? 4 : 0);
        vipItemViewHolder.vipTitleText.setText(vipSpec.title);
        TextView saveText = vipItemViewHolder.saveText;
        // 16 is the strike-through paint flag.
        saveText.setPaintFlags(saveText.getPaintFlags() | 16);
        // OR-ing the flag on each bind is idempotent, so a recycled holder keeps the
        // strike-through without any extra state.
        saveText.setText(vipSpec.save);
        String save = vipSpec.save;
        saveText.setVisibility(save == null || save.length() == 0 ? 4 : 0);
        // An exact zero real price shows desc instead of the price label, e.g. realPrice 0.0 shows
        // desc and 9.99 shows priceLabel.
        String priceLabel = vipSpec.realPrice == 0.0f ? vipSpec.desc : vipSpec.priceLabel;
        vipItemViewHolder.priceText.setText(priceLabel);
        vipItemViewHolder.itemContainer.setSelected(this.items.get(i).selected);
        vipItemViewHolder.itemContainer.setMinimumHeight(this.minHeight);
        View itemContainer = vipItemViewHolder.itemContainer;
        if (itemContainer != null) {
            // Each bind replaces the previous listener, so a recycled holder acts on its new
            // position, and its tap lock lasts 500 ms.
            itemContainer.setOnClickListener(new ItemClickListener(itemContainer, true, itemContainer, 500L, this, vipSpec, vipItemViewHolder, i));
        }
    }
}
