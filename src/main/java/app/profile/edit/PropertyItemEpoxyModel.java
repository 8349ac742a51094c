/*
 * Epoxy model for one selectable option row. bind writes the label, shows the check icon with text
 * color "#FF3479" when selected or sets the icon to visibility 4 with text color "#333333"
 * otherwise, and attaches a 500 ms debounced click listener that runs clickAction.
 */
package app.profile.edit;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PropertyItemEpoxyModel extends e.b.a.t<PropertyItemViewHolder> {
    public Function0<Unit> clickAction;
    /**
     * Starts empty, so a model bound before a label is set shows blank text rather than null.
     */
    public String label = "";
    public boolean selected;

    @Override
    public int Y() {
        return 2131558709;
    }

    @Override // com.airbnb.epoxy.EpoxyModelWithHolder
    public void bind(PropertyItemViewHolder propertyItemViewHolder) {
        TextView titleTextView = propertyItemViewHolder.getTitleTextView();
        titleTextView.setText(this.label);
        if (this.selected) {
            // Index 0 of propertyRefs belongs to the check icon and index 2 to the row container;
            // both branches read the icon the same way.
            ImageView imageView = (ImageView) propertyItemViewHolder.checkedIcon.getValue(propertyItemViewHolder, PropertyItemViewHolder.propertyRefs[0]);
            imageView.setVisibility(0);
            propertyItemViewHolder.getTitleTextView().setTextColor(Color.parseColor("#FF3479"));
        } else {
            ImageView imageView2 = (ImageView) propertyItemViewHolder.checkedIcon.getValue(propertyItemViewHolder, PropertyItemViewHolder.propertyRefs[0]);
            imageView2.setVisibility(4);
            propertyItemViewHolder.getTitleTextView().setTextColor(Color.parseColor("#333333"));
        }
        View view2 = (View) propertyItemViewHolder.itemContainerView.getValue(propertyItemViewHolder, PropertyItemViewHolder.propertyRefs[2]);
        // A missing container leaves the row without a click listener.
        if (view2 != null) {
            // A new listener is built on every bind and replaces the earlier one, so it always
            // refers to this model's current clickAction.
            view2.setOnClickListener(new PropertyItemClickListener(view2, true, view2, 500L, this));
        }
    }
}
