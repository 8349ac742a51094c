/*
 * Shows a list of emotional questions. Each question is bound into a PropertyViewHolder with its
 * title, and a fresh set of answer rows is inflated on every bind. Each answer row gets a
 * PropertyChoiceClickListener that carries the answer index and the question position; that
 * listener rewrites the checked flags and makes this adapter rebind. items starts empty and is
 * replaced from outside; onSelectionChanged is an optional callback fired after a choice changes.
 */
package app.profile.edit;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.model.EmotionAnswer;
import app.model.EmotionalQA;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class PropertyAdapter extends RecyclerView.Adapter {

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final PropertyViewHolder holder=(PropertyViewHolder)viewHolder;
		Intrinsics.checkNotNullParameter(holder, "holder");
		EmotionalQA item=this.items.get(position);
		holder.titleView.setText(item.question);
		// Holders are recycled, so rows left from an earlier bind are removed first. Without this
		// step, another question's answers would stay in the container.
		holder.choicesContainer.removeAllViews();
		Iterable answers=item.answers;
		// A question with a null answer list shows only its title.
		if (answers != null) {
			int index = 0;

			for (Iterator iterator = answers.iterator(); iterator.hasNext(); ++index) {
				Object next = iterator.next();
				// index only becomes negative after an int overflow, which throwIndexOverflow
				// reports.
				if (index < 0) {
					AppUtilsKt.throwIndexOverflow();
					throw null;
				}

				EmotionAnswer choice = (EmotionAnswer)next;
				// one row per answer choice
				View itemView = LayoutInflater.from(holder.choicesContainer.getContext()).inflate(2131558709, holder.choicesContainer, false);
				View titleView = itemView.findViewById(R.id.titleTextView);
				Intrinsics.checkNotNullExpressionValue(titleView, "v.findViewById(R.id.titleTextView)");
				TextView titleTextView = (TextView)titleView;
				View checkedView = itemView.findViewById(R.id.checkedView);
				Intrinsics.checkNotNullExpressionValue(checkedView, "v.findViewById(R.id.checkedView)");
				final ImageView checkedImageView = (ImageView)checkedView;
				titleTextView.setText(choice.text);
				// 0 is View.VISIBLE and 4 is View.INVISIBLE. Unchecked rows therefore keep the
				// tick's space, and their text stays aligned with checked rows.
				checkedImageView.setVisibility(choice.checked ? 0 : 4);
				if (choice.checked) {
					titleTextView.setTextColor(Color.parseColor("#FF3479"));
				} else {
					titleTextView.setTextColor(Color.parseColor("#333333"));
				}

				// Each row gets its own listener with a 500 ms debounce. For example, tapping the
				// third answer of the question at position 2 creates a listener with index 2 and
				// position 2.
				itemView.setOnClickListener(new PropertyChoiceClickListener(itemView, true, itemView, 500L, index, holder,this,  item, position));
				holder.choicesContainer.addView(itemView);
			}
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

		View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558708, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(view, "view");
		return new PropertyViewHolder(view);
	}

	public PropertyAdapter() {

	}

	/**
	 * Assigning a new list does not notify the adapter by itself.
	 */
	public List<EmotionalQA> items=EmptyList.INSTANCE;

	/**
	 * Null until set; the click listener checks for null before calling it.
	 */
	public Function0<Unit> onSelectionChanged;
}
