/*
 * Builds one Epoxy row per PropertyItem, showing its name and checked state, and passes row clicks
 * to the onItemChecked callback. The controller only reports which item was clicked and does not
 * change item.checked, so the checked state shown comes from the data given on the next rebuild. A
 * null list produces no rows.
 */
package com.alreria.android.pages.me;

import com.airbnb.epoxy.TypedEpoxyController;

import app.profile.edit.PropertyItem;
import app.profile.edit.PropertyItemEpoxyModel2;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PropertyListController extends TypedEpoxyController<List<PropertyItem>> {

    /**
     * Receives the PropertyItem whose row was clicked; while null, clicks are ignored.
     */
    public Function1<? super PropertyItem, Unit> onItemChecked;

    public final Function1<PropertyItem, Unit> getOnItemChecked() {
        return (Function1<PropertyItem, Unit>) onItemChecked;
    }

    public final void setOnItemChecked(Function1<? super PropertyItem, Unit> onItemChecked) {
        this.onItemChecked = onItemChecked;
    }

    public void buildModels(List<PropertyItem> list) {
        if (list != null) {
            int i = 0;
            Iterator<PropertyItem> it = list.iterator();
            while (it.hasNext()) {
                PropertyItem item = it.next();
                // Position counter: the first item gets 0, the second 1.
                int i2 = i + 1;
                PropertyItemEpoxyModel2 propertyItemEpoxyModel2_ = new PropertyItemEpoxyModel2();
                propertyItemEpoxyModel2_.a0(i);
                propertyItemEpoxyModel2_.setTitle(item.name);
                propertyItemEpoxyModel2_.setChecked(item.checked);
                // Each row gets its own action bound to its item, so the callback learns which
                // property was clicked.
                propertyItemEpoxyModel2_.setClickListener(new ItemCheckedAction(i, item, this));
                add(propertyItemEpoxyModel2_);
                i = i2;
            }
        }
    }

    /**
     * Holds one item and its controller; b() reads the controller's callback at click time and
     * passes it the item.
     */
    private static final class ItemCheckedAction extends Lambda<Unit> implements l0.t.c.a<Unit> {
        public final PropertyItem property;
        public final PropertyListController controller;

        public ItemCheckedAction(int i, PropertyItem propertyItem, PropertyListController propertyListController) {
            super(0);
            this.property = propertyItem;
            this.controller = propertyListController;
        }

        @Override
        public Unit b() {
            Function1<PropertyItem, Unit> onItemChecked = this.controller.getOnItemChecked();
            if (onItemChecked != null) {
                Unit result = onItemChecked.invoke(this.property);
            }
            return Unit.INSTANCE;
        }
    }
}
