/*
 * Shows ExchangeDiamondsModel entries as RecyclerView rows. Callers fill items and onItemClick
 * from outside. onCreateViewHolder inflates a row and wraps it in an ExchangeDiamondsViewHolder,
 * and onBindViewHolder fills that holder's image, title and score text from the model at the bound
 * position. Each bound row also gets a click listener built with this adapter, the row's item,
 * throttling on and a 500 ms delay.
 */
package app.profit.withdraw;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alreria.android.R;

import java.util.List;

import app.outline.Outlines;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeDiamondsAdapter
        extends RecyclerView.Adapter {

    /**
     * Set from outside and read when a row is clicked; while it is null, clicks pass no item
     * anywhere.
     */
    public Function1<? super ExchangeDiamondsModel, Unit> onItemClick;

    /**
     * Starts as the shared empty list, so getItemCount is 0 until data is assigned. Assigning a
     * new list here sends RecyclerView no change notification.
     */
    public List<ExchangeDiamondsModel> items = (List) EmptyList.INSTANCE;

    @Override // RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExchangeDiamondsViewHolder exchangeDiamondsViewHolder = (ExchangeDiamondsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(exchangeDiamondsViewHolder, "holder");
        // The position comes from RecyclerView and must be below items.size(), or get throws.
        ExchangeDiamondsModel item = this.items.get(i);
        String str = item.topImageUrl;
        // Without an icon URL the bundled diamond image is shown
        if (str == null || str.length() == 0) {
            e.f.a.v.j.x1(exchangeDiamondsViewHolder.topImage).load(R.drawable.ic_diamond_big).centerCrop().into(exchangeDiamondsViewHolder.topImage);
        } else {
            e.f.a.v.j.x1(exchangeDiamondsViewHolder.topImage).load(item.topImageUrl).centerCrop().into(exchangeDiamondsViewHolder.topImage);
        }
        // A null or empty title falls back to text that Outlines.finishIntString builds from coin
        // and a fixed suffix.
        String str2 = item.title;
        if (str2 == null || str2.length() == 0) {
            str2 = Outlines.finishIntString(new StringBuilder(), item.coin, "钻石");
        }
        exchangeDiamondsViewHolder.titleText.setText(str2);
        // For example, needsIntegral 300 shows as 300 followed by the fixed suffix.
        exchangeDiamondsViewHolder.integralText.setText(item.needsIntegral + "积分");
        View view = exchangeDiamondsViewHolder.itemView;
        if (view != null) {
            // Binding again sets a new listener over the old one, so a recycled row always passes
            // its current item.
            view.setOnClickListener(new ExchangeDiamondClickListener(view, true, view, 500, this, item));
        }
    }

    @Override // RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with the parent's layout params but not attached, because
        // RecyclerView attaches rows itself.
        View view = Outlines.inflate(viewGroup, "parent", 2131558656, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new ExchangeDiamondsViewHolder(view);
    }
}
