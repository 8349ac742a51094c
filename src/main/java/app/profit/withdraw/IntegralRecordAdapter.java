/*
 * RecyclerView adapter that shows WithdrawModel entries as money cards inflated from
 * item_money_for_integral into MoneyViewHolder. Each bind loads the icon into the top image, sets
 * the title, attaches a WithdrawMoneyClickListener that carries the adapter and the model, and
 * toggles the not-enough-money tag.
 */
package app.profit.withdraw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alreria.android.R;

import java.util.List;

public final class IntegralRecordAdapter extends RecyclerView.Adapter {
    /**
     * The initial list is l0.o.j.a_4; the adapter itself never reassigns items.
     */
    public List<WithDrawModel> items = l0.o.j.a_4;
    public l0.t.c.l<? super WithDrawModel, kotlin.Unit> onItemClick;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MoneyViewHolder moneyViewHolder = (MoneyViewHolder) viewHolder;
        l0.t.d.j.e(moneyViewHolder, "holder");
        WithDrawModel withdrawModel = this.items.get(position);
        e.f.a.v.j.x1(moneyViewHolder.topImageView).load(withdrawModel.iconUrl).centerCrop().into(moneyViewHolder.topImageView);
        TextView titleTextView = moneyViewHolder.titleTextView;
        CharSequence title = withdrawModel.title;
        // When the title is null or empty, the money value plus a fixed one-character suffix is
        // shown instead: for money 5 the text is 5 followed by that suffix.
        titleTextView.setText(title == null || title.length() == 0 ? withdrawModel.money + "\u5143" : withdrawModel.title);
        View itemView = moneyViewHolder.itemView;
        if (itemView != null) {
            // A new listener is set on every bind and replaces the one from the row's previous
            // position, so clicks carry the model that is bound now.
            itemView.setOnClickListener(new WithdrawMoneyClickListener(itemView, true, itemView, 500L, this, withdrawModel));
        }
        TextView notEnoughMoneyTagView = moneyViewHolder.notEnoughMoneyTagView;
        boolean canExchange = withdrawModel.canExchange;
        // The tag is GONE (8) when the model can be exchanged and VISIBLE (0) otherwise.
        notEnoughMoneyTagView.setVisibility(canExchange ? 8 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = e.d.a.a.a.i0(viewGroup, "parent", R.layout.item_money_for_integral, viewGroup, false);
        l0.t.d.j.d(view, "v");
        return new MoneyViewHolder(view);
    }
}
