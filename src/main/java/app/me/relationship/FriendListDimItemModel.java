package app.me.relationship;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.alreria.android.R;

import java.util.Arrays;
import java.util.List;

import app.model.PhotoInfo;
import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One dimmed row of the friend list (FriendListController, preview mode): the user is shown with
 * a blurred avatar and no actions of its own; any tap on the row runs the one click action. The
 * controller writes the fields directly, after onMutation.
 */
public class FriendListDimItemModel extends EpoxyModelWithHolder<UserCardHolder> {
    public String avatarUrl = "";
    public String nickname = "";
    public boolean male;
    public boolean humanAuth;
    public String summary = "";
    public boolean notConnected;
    public boolean connected;
    public String slogan = "";
    public List<PhotoInfo> photoList;
    public String distance = "";
    public int voiceSloganTime;
    public boolean vip;
    public boolean online;
    public Function0<Unit> click;

    /** The row's id, made from the numbers given (its position in the list). */
    public FriendListDimItemModel setNumbers(Number[] numbers) {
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
        Glide.with(holder.avatarImage).load(avatarUrl).transform(new BlurTransformation(20)).circleCrop().into(holder.avatarImage);
        holder.nicknameView.setText(nickname);
        holder.sexIconImage.setImageResource(male ? R.drawable.icon_male : R.drawable.icon_feMale);
        holder.humanAuthIcon.setVisibility(humanAuth ? View.VISIBLE : View.GONE);
        holder.vipIcon.setVisibility(vip ? View.VISIBLE : View.GONE);
        holder.onlineStateView.setVisibility(online ? View.VISIBLE : View.GONE);
        // The distance follows the summary, the two apart by a dot when both are there.
        String info = summary.length() > 0 && distance.length() > 0 ? summary + " · " + distance : summary + distance;
        holder.simpleInfoView.setText(info);
        holder.simpleInfoView.setVisibility(info.length() > 0 ? View.VISIBLE : View.GONE);
        holder.signatureView.setText(slogan);
        holder.signatureView.setVisibility(slogan.length() > 0 ? View.VISIBLE : View.GONE);
        holder.voicePlayerView.setVisibility(voiceSloganTime > 0 ? View.VISIBLE : View.GONE);
        holder.voiceLengthView.setText(holder.voiceLengthView.getContext().getString(R.string.friend_voice_seconds, voiceSloganTime));
        holder.playStatusIcon.setImageResource(R.drawable.ic_play_red);
        // Every part of the row leads to the same click.
        holder.voicePlayerView.setOnClickListener(v -> run(click));
        holder.sayHiEffectView.setOnClickListener(v -> run(click));
        holder.rootView.setOnClickListener(v -> run(click));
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
        return new Object[]{avatarUrl, nickname, male, humanAuth, summary, notConnected, connected, slogan,
                photoList, distance, voiceSloganTime, vip, online};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FriendListDimItemModel) || !super.equals(o)) return false;
        return Arrays.equals(state(), ((FriendListDimItemModel) o).state());
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Arrays.hashCode(state());
    }
}
