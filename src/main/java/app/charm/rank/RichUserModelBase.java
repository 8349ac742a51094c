/*
 * Base for the ranked-user row: holds the row data and, in V, copies it into a
 * RichUserViewHolder's views. Each view is fetched through its ReadOnlyProperty together with the
 * matching entry of RichUserViewHolder.delegatedProperties.
 */
package app.charm.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreria.android.widget.SexAndAgeTagView;

import e.b.a.t;

public abstract class RichUserModelBase extends t<RichUserViewHolder> {
    public int age;
    public l0.t.c.a<kotlin.Unit> itemClickAction;
    public int numberOrder;
    public int richValue;
    public int sex;
    /**
     * Both strings start empty instead of null, so an unset avatar or nickname reaches V as "".
     */
    public String avatarUrl = "";
    public String nickname = "";

    @Override
    public int Y() {
        return 2131558716;
    }

    @Override
    public void V(RichUserViewHolder richUserViewHolder) {
        // numberOrder and richValue appear as plain decimal text, so 7 becomes "7". Indexes 0
        // through 5 below must follow the field order of delegatedProperties.
        l0.t.d.j.e(richUserViewHolder, "holder");
        ((TextView) richUserViewHolder.numberText.getValue(richUserViewHolder, RichUserViewHolder.delegatedProperties[0]))
                .setText(String.valueOf(this.numberOrder));
        // The avatar view is fetched twice, once for x1 and once as the target; CenterCrop is
        // applied before CircleCrop to the image loaded from avatarUrl.
        e.f.a.v.j.x1((ImageView) richUserViewHolder.avatarImage.getValue(richUserViewHolder, RichUserViewHolder.delegatedProperties[1]))
                .load(this.avatarUrl)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .into((ImageView) richUserViewHolder.avatarImage.getValue(richUserViewHolder, RichUserViewHolder.delegatedProperties[1]));
        ((TextView) richUserViewHolder.nicknameText.getValue(richUserViewHolder, RichUserViewHolder.delegatedProperties[2]))
                .setText(this.nickname);
        ((SexAndAgeTagView) richUserViewHolder.sexAndAgeView.getValue(richUserViewHolder, RichUserViewHolder.delegatedProperties[3]))
                .setAgeAndSex(this.age, this.sex);
        ((TextView) richUserViewHolder.richValueText.getValue(richUserViewHolder, RichUserViewHolder.delegatedProperties[4]))
                .setText(String.valueOf(this.richValue));
        // Only the root view is null-checked. Each bind attaches a new click listener, which
        // replaces any earlier one, built from the root view twice, true, 500 and this model.
        View itemRootView = (View) richUserViewHolder.itemRootView.getValue(richUserViewHolder, RichUserViewHolder.delegatedProperties[5]);
        if (itemRootView != null) {
            itemRootView.setOnClickListener(new RichUserClickListener(itemRootView, true, itemRootView, 500, this));
        }
    }
}
