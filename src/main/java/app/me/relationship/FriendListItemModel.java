package app.me.relationship;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.alreria.android.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One row of the friend and liked lists (FriendListController, normal mode): avatar, name, sex,
 * marks, summary, slogan and the voice slogan. Users not yet greeted get the say-hi image, the
 * others open the chat with it. The controller writes the fields directly, after onMutation.
 */
public class FriendListItemModel extends EpoxyModelWithHolder<UserCardHolder> {
    public long userId;
    public String avatarUrl = "";
    public String nickname = "";
    public boolean humanAuth;
    public boolean male;
    public String summary = "";
    public boolean notConnected;
    public boolean connected;
    public String slogan = "";
    public boolean vip;
    public boolean online;
    public int voiceSloganTime;
    /** The row whose voice slogan is playing. */
    public boolean current;
    public Function0<Unit> chatClick;
    public Function0<Unit> sayHiClick;
    public Function0<Unit> itemClick;
    public Function0<Unit> voiceClick;

    /** The row's id, made from the numbers given (its position in the list). */
    public FriendListItemModel setNumbers(Number[] numbers) {
        id(numbers);
        return this;
    }

    /**
     * Epoxy's own onMutation is protected; the controller, in another package, reaches it here
     * (javac picks this overload there, the inherited one inside the class).
     */
    public final void onMutation(Object... unused) {
        onMutation();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_friend_list;
    }

    @Override
    protected UserCardHolder createNewHolder(ViewParent parent) {
        return new UserCardHolder();
    }

    @Override
    public void bind(UserCardHolder holder) {
        Glide.with(holder.avatarImage).load(avatarUrl).circleCrop().into(holder.avatarImage);
        holder.nicknameView.setText(nickname);
        holder.sexIconImage.setImageResource(male ? R.drawable.icon_male : R.drawable.icon_feMale);
        holder.humanAuthIcon.setVisibility(humanAuth ? View.VISIBLE : View.GONE);
        holder.vipIcon.setVisibility(vip ? View.VISIBLE : View.GONE);
        holder.onlineStateView.setVisibility(online ? View.VISIBLE : View.GONE);
        holder.simpleInfoView.setText(summary);
        holder.simpleInfoView.setVisibility(summary.length() > 0 ? View.VISIBLE : View.GONE);
        holder.signatureView.setText(slogan);
        holder.signatureView.setVisibility(slogan.length() > 0 ? View.VISIBLE : View.GONE);
        // Users without a voice slogan show no player.
        holder.voicePlayerView.setVisibility(voiceSloganTime > 0 ? View.VISIBLE : View.GONE);
        holder.voiceLengthView.setText(holder.voiceLengthView.getContext().getString(R.string.friend_voice_seconds, voiceSloganTime));
        holder.playStatusIcon.setImageResource(current ? android.R.drawable.ic_media_pause : R.drawable.ic_play_red);
        holder.voicePlayerView.setOnClickListener(v -> run(voiceClick));
        // Say hi until connected, then chat.
        holder.sayHiEffectView.setOnClickListener(v -> run(notConnected ? sayHiClick : chatClick));
        holder.rootView.setOnClickListener(v -> run(itemClick));
    }

    @Override
    public void unbind(UserCardHolder holder) {
        holder.voicePlayerView.setOnClickListener(null);
        holder.sayHiEffectView.setOnClickListener(null);
        holder.rootView.setOnClickListener(null);
    }

    private static void run(Function0<Unit> action) {
        if (action != null) {
            action.invoke();
        }
    }

    private Object[] state() {
        return new Object[]{userId, avatarUrl, nickname, humanAuth, male, summary, notConnected, connected,
                slogan, vip, online, voiceSloganTime, current};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FriendListItemModel) || !super.equals(o)) return false;
        return Arrays.equals(state(), ((FriendListItemModel) o).state());
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Arrays.hashCode(state());
    }
}
