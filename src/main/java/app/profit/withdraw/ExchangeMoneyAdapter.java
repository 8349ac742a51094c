/*
 * Shows ExchangeMoneyModel entries as RecyclerView rows. onCreateViewHolder inflates a row into an
 * IntegralViewHolder. onBindViewHolder loads the item's icon and sets the title and score text. It
 * then attaches an ExchangeDiamondsClickListener that passes the item to onItemClick with clicks
 * throttled for 500 ms.
 */
package app.profit.withdraw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.outline.Outlines;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: IntegralPage.kt */
public final class ExchangeMoneyAdapter
        extends RecyclerView.Adapter {

    /**
     * Read by the row click listener when a click runs; null means the click passes nothing on.
     */
    public Function1<? super ExchangeMoneyModel, Unit> onItemClick;

    /**
     * Empty until assigned. Swapping the list does not notify RecyclerView by itself.
     */
    public List<ExchangeMoneyModel> items = (List) EmptyList.INSTANCE;

    @Override // RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IntegralViewHolder integralViewHolder = (IntegralViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(integralViewHolder, "holder");
        ExchangeMoneyModel item = this.items.get(i);
        ImageView imageView = integralViewHolder.topImageView;
        // iconUrl is passed as it is; this adapter chooses no fallback image.
        e.f.a.v.j.x1(imageView).load(item.iconUrl).centerCrop().into(imageView);
        String str = item.title;
        if (str == null || str.length() == 0) {
            // A null or empty title is replaced by money followed by one fixed character, so money
            // 5 shows as 5 and that character.
            str = Outlines.finishIntChar(new StringBuilder(), item.money, (char) 20803);
        }
        integralViewHolder.titleTextView.setText(str);
        integralViewHolder.integralTextView.setText(item.needsIntegral + "积分");
        View view = integralViewHolder.itemView;
        if (view != null) {
            // A new listener replaces the old one on each bind, so recycled rows always pass their
            // current item.
            view.setOnClickListener(new ExchangeDiamondsClickListener(view, true, view, 500, this, item));
        }
    }

    @Override // RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent's layout params but not attached; RecyclerView attaches it.
        View view = Outlines.inflate(viewGroup, "parent", 2131558657, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new IntegralViewHolder(view);
    }
}
