/*
 * RecyclerView adapter that shows CoinItems as rectangular rows, with the same selection flow as
 * the diamond grid: each bind attaches a RectClickListener that updates this list's selected flags
 * and redraws it. Binding fills the title, saving, price and gift texts from the item's CoinSpec.
 * Only the selected row gets the check icon and the selected container state.
 */
package app.pay.coins;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.android.R;
import app.util.AppUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.acl.CoinSpec;

public final class RectAdapter extends RecyclerView.Adapter {
    public final List<CoinItem> items;

    public RectAdapter(List<CoinItem> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        this.items = list;
        // The colour lazies are created here but never read.
        AppUtilsKt.lazyValue(RectColorSupplier.DARK);
        AppUtilsKt.lazyValue(RectColorSupplier.LIGHT);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RectViewHolder rectViewHolder = (RectViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(rectViewHolder, "holder");
        CoinSpec coinSpec = this.items.get(position).spec;
        LinearLayout linearLayout = rectViewHolder.container;
        if (linearLayout != null) {
            // The listener gets this row's position and spec, and a rebind replaces it.
            linearLayout.setOnClickListener(new RectClickListener(linearLayout, true, linearLayout, 500, this, position, coinSpec));
        }
        rectViewHolder.container.setSelected(this.items.get(position).selected);
        // On unselected rows the check icon is removed from the layout (8), not just hidden.
        rectViewHolder.checkIcon.setVisibility(this.items.get(position).selected ? 0 : 8);
        TextView titleTextView = rectViewHolder.titleText;
        String title = coinSpec.title;
        // A null title falls back to the coin count, so num 60 shows "60"; an empty title is shown
        // as it is.
        if (title == null) {
            title = String.valueOf(coinSpec.num);
        }
        titleTextView.setText(title);
        TextView saveTextView = rectViewHolder.saveText;
        String save = coinSpec.save;
        saveTextView.setVisibility(!(save == null || save.length() == 0) ? 0 : 8);
        saveTextView.setText(coinSpec.save);
        rectViewHolder.priceText.setText(coinSpec.priceLabel);
        TextView forSaleTextView = rectViewHolder.forSaleText;
        String gift = coinSpec.gift;
        // Unlike the saving label, an empty gift uses INVISIBLE (4), so the gift line still takes
        // its space in the row.
        forSaleTextView.setVisibility(!(gift == null || gift.length() == 0) ? 0 : 4);
        forSaleTextView.setText(coinSpec.gift);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is not attached here, because RecyclerView attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rect_charge_coins_selectable, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new RectViewHolder(v);
    }
}
