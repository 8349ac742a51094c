/*
 * One row of the charm ranking below the podium. V copies rank, avatar, nickname, sex with age,
 * and value into the holder's views, then attaches a debounced listener that forwards taps to
 * onClick. The fields match the setters declared in CharmUserModelBuilder.
 */
package app.charm.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreria.android.widget.SexAndAgeTagView;

import e.b.a.t;

public abstract class CharmUserEpoxyModel extends
        t<RankUserViewHolder> {

    public int rank;

    /**
     * avatarUrl and nickname start as empty strings rather than null, so binding an unset model
     * never passes null to load or setText.
     */
    public String avatarUrl = "";

    public String nickname = "";

    public int sex;

    public int age;

    public int value;

    public l0.t.c.a<kotlin.Unit> onClick;

    @Override
    public void V(RankUserViewHolder holder) {
        ((TextView) holder.numberText.getValue(holder, RankUserViewHolder.$$delegatedProperties[0])).setText(String.valueOf(rank));
        // The avatar is center-cropped and then circle-cropped, in that order, so non-square
        // images end up as filled circles.
        e.f.a.v.j.x1((ImageView) holder.avatarImage.getValue(holder, RankUserViewHolder.$$delegatedProperties[1])).load(avatarUrl).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into((ImageView) holder.avatarImage.getValue(holder, RankUserViewHolder.$$delegatedProperties[1]));
        ((TextView) holder.nicknameText.getValue(holder, RankUserViewHolder.$$delegatedProperties[2])).setText(nickname);
        ((SexAndAgeTagView) holder.sexAndAgeView.getValue(holder, RankUserViewHolder.$$delegatedProperties[3])).a(sex, age);
        ((TextView) holder.richValueText.getValue(holder, RankUserViewHolder.$$delegatedProperties[4])).setText(String.valueOf(value));
        View view = (View) holder.itemRootView.getValue(holder, RankUserViewHolder.$$delegatedProperties[5]);
        // When the holder has no root view, the row is bound without a click listener.
        if (view != null) {
            view.setOnClickListener(new CharmUserClickListener(view, true, view, 500L, this));
        }
    }

    @Override
    public int Y() {
        return 2131558632;
    }
}
