/*
 * Item view holder that binds ten child views by id through bind(). Each is exposed as a
 * ReadOnlyProperty read with the matching entry of viewProperties. The a(View) override records
 * the item view after the base class has handled it. Only the avatar image has a typed getter
 * here, and it reads index 1 of viewProperties.
 */
package app.party.member.vm;

import android.view.View;
import android.widget.ImageView;

import app.R;
import app.base.epoxy.BaseEpoxyHolder;

public final class PartyMemberViewHolder extends BaseEpoxyHolder {

    /**
     * Entries are in the same order as the bound fields, and each getter passes the entry at its
     * field's index. avatarImageView is second, so getAvatarImageView uses index 1. Reordering one
     * list without the other pairs a getter with another property's metadata.
     */
    public static final kotlin.reflect.KProperty[] viewProperties = {e.d.a.a.a.U(PartyMemberViewHolder.class, "nicknameTextView", "getNicknameTextView()Landroid/widget/TextView;", 0), e.d.a.a.a.U(PartyMemberViewHolder.class, "avatarImageView", "getAvatarImageView()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(PartyMemberViewHolder.class, "sexAndAgeContainer", "getSexAndAgeContainer()Landroid/view/View;", 0), e.d.a.a.a.U(PartyMemberViewHolder.class, "sexIcon", "getSexIcon()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(PartyMemberViewHolder.class, "ageTextView", "getAgeTextView()Landroid/widget/TextView;", 0), e.d.a.a.a.U(PartyMemberViewHolder.class, "vipImageView", "getVipImageView()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(PartyMemberViewHolder.class, "btnContainer", "getBtnContainer()Landroid/view/View;", 0), e.d.a.a.a.U(PartyMemberViewHolder.class, "sayBtn", "getSayBtn()Landroid/widget/Button;", 0), e.d.a.a.a.U(PartyMemberViewHolder.class, "goChatBtn", "getGoChatBtn()Landroid/widget/Button;", 0), e.d.a.a.a.U(PartyMemberViewHolder.class, "sendGiftBtn", "getSendGiftBtn()Landroid/widget/ImageView;", 0)};

    public View itemView;

    /**
     * Each field is created at construction by bind() with its view id, and reading it goes
     * through getValue with its viewProperties entry.
     */
    public final kotlin.properties.ReadOnlyProperty nicknameTextView = bind(R.id.nicknameTextView);

    public final kotlin.properties.ReadOnlyProperty avatarImageView = bind(R.id.avatarImageView);

    public final kotlin.properties.ReadOnlyProperty sexAndAgeContainer = bind(R.id.sexAndAgeContainer);

    public final kotlin.properties.ReadOnlyProperty sexIcon = bind(R.id.sexIcon);

    public final kotlin.properties.ReadOnlyProperty ageTextView = bind(R.id.ageTextView);

    public final kotlin.properties.ReadOnlyProperty vipImageView = bind(R.id.vipImageView);

    public final kotlin.properties.ReadOnlyProperty btnContainer = bind(R.id.btnContainer);

    public final kotlin.properties.ReadOnlyProperty sayBtn = bind(R.id.sayBtn);

    public final kotlin.properties.ReadOnlyProperty goChatBtn = bind(R.id.goChatBtn);

    public final kotlin.properties.ReadOnlyProperty sendGiftBtn = bind(R.id.sendGiftBtn);

    /**
     * Casts the bound value to ImageView, so a layout whose avatarImageView is another view type
     * fails here with a ClassCastException.
     */
    public final ImageView getAvatarImageView() {
        return (ImageView) this.avatarImageView.getValue(this, viewProperties[1]);
    }

    @Override
    public void a(View view) {
        l0.t.d.j.e(view, "itemView");
        super.a(view);
        // Stored after super.a(view), so the field is set only once the base class has handled the
        // view.
        this.itemView = view;
    }
}
