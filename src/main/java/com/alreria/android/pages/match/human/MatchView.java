/*
 * Builds a profile card for a matched user from a UserInfoRich, all inside the constructor. It
 * inflates R.layout.view_digital_human into itself, then fills in the avatar, name, age, height,
 * badges, sex styling and a combined region/distance line. Child views are fetched through
 * findCachedView, which keeps findViewById results in _$_findViewCache, so a view that was found
 * once is not searched for again. Fields that are missing hide their views instead of showing
 * blank text.
 */
package com.alreria.android.pages.match.human;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alreria.android.R;

import app.core.ViewIds;
import app.util.AppRequestBuilder;
import app.model.UserInfoRich;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.HashMap;

import l0.t.d.j;

/**
 * 真人匹配的用户信息视图
 */

public final class MatchView extends ConstraintLayout {
    /**
     * Created on first use by findCachedView. It maps view ids to the child views already found
     * under this layout.
     */
    public HashMap _$_findViewCache;

    public MatchView(Context context, UserInfoRich userInfoRich, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // If bit 8 of defaultsMask is set, 0 is passed instead of defStyleAttr. For example,
        // defaultsMask 8 with defStyleAttr 5 gives 0, and defaultsMask 0 gives 5.
        super(context, attrs, (defaultsMask & 8) != 0 ? 0 : defStyleAttr);
        j.e(context, "context");
        j.e(userInfoRich, "userInfoRich");
        // Inflation has to come first, because every findCachedView call below searches the
        // children this inflate attaches to the view.
        LayoutInflater.from(context).inflate(R.layout.view_digital_human, this);
        ((AppRequestBuilder)e.f.a.v.j.x1(this).load(userInfoRich.avatarUrl).transform(new CenterCrop())).into((ImageView)this.findCachedView(ViewIds.userPhotoImageView));
        TextView name = (TextView)this.findCachedView(ViewIds.name);
        j.d(name, "name");
        name.setText(userInfoRich.getDisplayName());
        TextView ageView = (TextView)this.findCachedView(ViewIds.ageTextView);
        int age = userInfoRich.age;
        // 0 is View.VISIBLE. It and 8 (View.GONE) are the only visibilities this constructor uses.
        byte visible = 0;
        // An age of 0 is treated as absent: the text is empty and the view is set to GONE below.
        ageView.setText(age == 0 ? "":String.valueOf(age));
        boolean heightVisible = false;
        boolean hasAge = age != 0;
        byte ageVisibility;
        if (hasAge) {
            ageVisibility = visible;
        } else {
            ageVisibility = 8;
        }

        ageView.setVisibility(ageVisibility);
        TextView heightView = (TextView)this.findCachedView(ViewIds.heightTextView);
        String height = userInfoRich.height;
        boolean heightEmpty;
        if (height != null && height.length() != 0) {
            heightEmpty = false;
        } else {
            heightEmpty = true;
        }

        // heightEmpty ^ true is just !heightEmpty, so height shows only when it is non-null and
        // non-empty.
        if (heightEmpty ^ true) {
            heightVisible = true;
        }

        int heightVisibility;
        if (heightVisible) {
            heightVisibility = visible;
        } else {
            heightVisibility = 8;
        }

        heightView.setVisibility(heightVisibility);
        heightView.setText(userInfoRich.height);
        ImageView vipIconView = (ImageView)this.findCachedView(ViewIds.vipIconImageView);
        j.d(vipIconView, "vipIconImageView");
        vipIconView.setVisibility(userInfoRich.isVip ? visible:8);
        ImageView humanAuthView = (ImageView)this.findCachedView(ViewIds.humanAuthView);
        j.d(humanAuthView, "humanAuthView");
        humanAuthView.setVisibility(userInfoRich.isHumanAuth ? visible:8);
        String region = userInfoRich.region;
        String distance = userInfoRich.distance;
        ((ImageView)this.findCachedView(ViewIds.sexIconImage)).setImageResource(userInfoRich.isMale() ? R.drawable.icon_male:R.drawable.icon_feMale);
        ((LinearLayout)this.findCachedView(ViewIds.sexAndAgeContainer)).setBackgroundResource(userInfoRich.isMale() ? R.drawable.bg_male_user_info:R.drawable.bg_female_user_info);
        TextView regionDistanceView = (TextView)this.findCachedView(ViewIds.regionDistance);
        boolean regionEmpty = region == null || region.length() == 0;
        boolean distanceEmpty = distance == null || distance.length() == 0;
        // Hidden only when both region and distance are missing
        regionDistanceView.setVisibility(regionEmpty && distanceEmpty ? 8 : visible);
        // The separator " · " is used only when both values exist. Region A with distance B gives
        // "A · B". If only one is present, that value stands alone. If neither is present, the
        // text is "" and the view is already GONE.
        String regionDistanceText = "";
        if (regionEmpty) {
            if (!distanceEmpty) {
                regionDistanceText = distance;
            }
        } else {
            regionDistanceText = distanceEmpty ? region : region + " · " + distance;
        }

        regionDistanceView.setText(regionDistanceText);
    }

    /**
     * Searches the view tree only on a cache miss. A null result is stored, but get then returns
     * null again, so an id that is not found is searched for on every call.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // The int id is autoboxed to an Integer key, and put below uses the same boxing.
        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
