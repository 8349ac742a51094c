/*
 * Draws one party member row from plain public fields when Epoxy binds it, and sends its taps to
 * optional Kotlin callbacks. bind fills the text and avatar, then chooses which controls show: the
 * button container follows isSelf, and isConnected picks between the say-hi and chat buttons. Each
 * tap goes through run, so a callback that was never set does nothing. equals and hashCode compare
 * the data fields only, so two models that differ only in their callbacks count as equal when
 * Epoxy diffs the list.
 */
package app.shared.core.pages.session.party.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;

import app.R;
import app.party.member.vm.PartyMemberViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One row of a party's member list (PartyMemberListController): avatar, name, sex and age, VIP
 * mark and, when isSelf (the list shows actions), the say-hi / chat and gift buttons. A member
 * already greeted (isConnected) gets the chat button instead of say-hi. The controller writes the
 * fields directly, calling onMutation before each write.
 */
public class PartyMemberModel extends EpoxyModelWithHolder<PartyMemberViewHolder> {
    /**
     * name and avatarUrl must stay non-null, because equals calls name.equals and avatarUrl.equals
     * directly.
     */
    public String name = "";
    public String avatarUrl = "";
    public boolean isMale;
    public int age;
    public boolean isVip;
    public boolean isSelf;
    public boolean isConnected;
    public Function0<Unit> onSayHiClick;
    public Function0<Unit> onGoChatClick;
    public Function0<Unit> onSendGiftClick;
    public Function0<Unit> onAvatarClick;
    public Function0<Unit> onItemClick;

    /** The row's id (its position in the list). */
    public PartyMemberModel setIds(Number... ids) {
        // Returns this so the caller can chain further setters after the id.
        id(ids);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_party_member;
    }

    @Override
    protected PartyMemberViewHolder createNewHolder(android.view.ViewParent parent) {
        return new PartyMemberViewHolder();
    }

    @Override
    public void bind(PartyMemberViewHolder holder) {
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.nicknameTextView)).setText(name);
        // The avatar view comes from the holder, while the other views are looked up by id in the
        // item view on every bind.
        ImageView avatar = holder.getAvatarImageView();
        Glide.with(avatar).load(avatarUrl).circleCrop().into(avatar);
        ((TextView) item.findViewById(R.id.sexIcon)).setText(isMale ? "♂" : "♀");
        ((TextView) item.findViewById(R.id.ageTextView)).setText(String.valueOf(age));
        item.findViewById(R.id.vipImageView).setVisibility(isVip ? View.VISIBLE : View.GONE);
        // When isSelf is false the container is hidden, but its buttons still get their listeners
        // below.
        item.findViewById(R.id.btnContainer).setVisibility(isSelf ? View.VISIBLE : View.GONE);
        View sayBtn = item.findViewById(R.id.sayBtn);
        View goChatBtn = item.findViewById(R.id.goChatBtn);
        // Exactly one of the two buttons is visible: connected shows the chat button, not
        // connected shows say-hi.
        sayBtn.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        goChatBtn.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        sayBtn.setOnClickListener(v -> run(onSayHiClick));
        goChatBtn.setOnClickListener(v -> run(onGoChatClick));
        item.findViewById(R.id.sendGiftBtn).setOnClickListener(v -> run(onSendGiftClick));
        avatar.setOnClickListener(v -> run(onAvatarClick));
        item.setOnClickListener(v -> run(onItemClick));
    }

    @Override
    public void unbind(PartyMemberViewHolder holder) {
        // Clears only the row's own listener; the button and avatar listeners are replaced on the
        // next bind.
        holder.itemView.setOnClickListener(null);
    }

    /**
     * Runs a tap callback, or does nothing when that callback is unset.
     */
    private static void run(Function0<Unit> action) {
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Also requires the base model's own equality check to pass before the fields are
        // compared.
        if (!(o instanceof PartyMemberModel) || !super.equals(o)) return false;
        PartyMemberModel that = (PartyMemberModel) o;
        return isMale == that.isMale && age == that.age && isVip == that.isVip && isSelf == that.isSelf
                && isConnected == that.isConnected && name.equals(that.name) && avatarUrl.equals(that.avatarUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal models hash alike.
        return java.util.Objects.hash(super.hashCode(), name, avatarUrl, isMale, age, isVip, isSelf, isConnected);
    }
}
