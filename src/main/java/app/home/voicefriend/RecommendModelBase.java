/*
 * Base Epoxy model that holds one recommended user's display data and click callbacks, and copies
 * them onto a RecommendViewHolder in bind. Each holder view is read through its delegate, using
 * the KProperty at the matching index in $$delegatedProperties. Every bind installs fresh
 * throttled listeners, and these read this model at click time.
 */
package app.home.voicefriend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.material.button.MaterialButton;
import com.alreria.android.widget.SimpleUserInfoTagsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class RecommendModelBase extends EpoxyModelWithHolder<RecommendViewHolder> {
    /**
     * Every field here is compared in RecommendEpoxyModel.equals, so changing any of them marks
     * the row as changed.
     */
    public boolean onlineOrNot;
    public boolean canStartChat;
    public int sexInt;
    public int ageInt;
    public Function0<Unit> onItemClick;
    public Function0<Unit> onSayHiClick;
    public Function0<Unit> onChatClick;
    public String avatarUrl = "";
    public String nicknameStr = "";
    public String heightStr = "";
    public String jobStr = "";
    public String astrologyStr = "";

    @Override
    public void bind(RecommendViewHolder holder) {
        e.f.a.v.j.x1((ImageView) holder.avatarImage$delegate.getValue(holder, RecommendViewHolder.$$delegatedProperties[0])).load(avatarUrl).centerInside()
                .into((ImageView) holder.avatarImage$delegate.getValue(holder, RecommendViewHolder.$$delegatedProperties[0]));
        ((TextView) holder.onlineTag$delegate.getValue(holder, RecommendViewHolder.$$delegatedProperties[1])).setVisibility(!onlineOrNot ? 8 : 0);
        ((TextView) holder.nicknameText$delegate.getValue(holder, RecommendViewHolder.$$delegatedProperties[2])).setText(nicknameStr);
        MaterialButton button = (MaterialButton) holder.sayHiOrChatBtn$delegate.getValue(holder, RecommendViewHolder.$$delegatedProperties[3]);
        // Clearing the tint list lets the background resource set below show its own colours
        // instead of the button's tint.
        button.setBackgroundTintList(null);
        // canStartChat chooses the background and label pair here. ChatButtonClickListener uses
        // the same flag to choose between onChatClick and onSayHiClick, so the label and the
        // action stay in step.
        if (canStartChat) {
            button.setBackgroundResource(2131231338);
            button.setText("私信");
        } else {
            button.setBackgroundResource(2131231331);
            button.setText("心动");
        }
        ((SimpleUserInfoTagsView) holder.simpleInfoTagsView$delegate.getValue(holder, RecommendViewHolder.$$delegatedProperties[4]))
                .setUserInfo(sexInt, ageInt, heightStr, jobStr, astrologyStr, false);
        // The listeners are replaced on each bind with a 500 ms throttle. The button is passed
        // both as the throttled view and as the cast target.
        button.setOnClickListener(new ChatButtonClickListener(button, true, button, 500L, holder, this));
        View itemView = (View) holder.itemView$delegate.getValue(holder, RecommendViewHolder.$$delegatedProperties[5]);
        // The item view gets a click listener only when its delegate yields a non-null view.
        if (itemView != null) {
            itemView.setOnClickListener(new ItemClickListener(itemView, true, itemView, 500L, this));
        }
    }

    @Override
    public int getDefaultLayout() {
        return 2131558727;
    }
}
