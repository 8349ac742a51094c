/*
 * Base model for a voice-friend row: it holds the avatar URL, nickname, info text and two click
 * callbacks, and its V() writes them into a VoiceFriendHolder and attaches throttled click
 * listeners that call back into this model. The strings start as "", so binding can call length()
 * and setText when no value was set.
 */
package app.home.voicefriend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtilsKt;

import e.b.a.t;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;

public abstract class VoiceFriendModelBase extends t<VoiceFriendHolder> {

    public String avatarUrl = "";
    public String nickname = "";
    public String simpleInfoStr = "";
    /**
     * Four background drawable ids; V() picks one at random each time it runs, so the same row can
     * show another background after a rebind.
     */
    public final List<Integer> bgResIds = java.util.Arrays.asList(new Integer[]{
            2131231332,
            2131231333,
            2131231334,
            2131231335
    });
    /**
     * Run by AvatarClickListener on a root-view click; with null, clicks are still throttled but
     * nothing else happens.
     */
    public l0.t.c.a<Unit> onAvatarClick;

    @Override public int Y() {
        return 2131558730;
    }

    public l0.t.c.a<Unit> onCallClick;

    /**
     * Root and call button get listeners with a 500 ms throttle; the background, avatar, nickname
     * and info text are written on every bind.
     */
    @Override public void V(VoiceFriendHolder holder) {
        View itemView = (View) holder.itemView.getValue(holder, VoiceFriendHolder.viewProperties[0]);
        if (itemView != null) {
            itemView.setOnClickListener(new AvatarClickListener(itemView, true, itemView, 500L, this));
        }
        ImageView itemBg = (ImageView) holder.itemBg.getValue(holder, VoiceFriendHolder.viewProperties[1]);
        // Kotlin's nextInt(n) needs n > 0, so an empty list would fail there; this check fails
        // first with NoSuchElementException. With four ids the index falls in 0..3.
        if (bgResIds.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        // Pick one of the background drawables at random.
        itemBg.setImageResource(bgResIds.get(kotlin.random.Random.Default.nextInt(bgResIds.size())));
        // Centre crop runs before circle crop, so a non-square avatar becomes a full circle
        // instead of an oval.
        e.f.a.v.j.x1((ImageView) holder.avatarImage.getValue(holder, VoiceFriendHolder.viewProperties[2])).load(avatarUrl)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new CircleCrop())
                        .into((ImageView) holder.avatarImage.getValue(holder, VoiceFriendHolder.viewProperties[2]));
        ((TextView) holder.nicknameText.getValue(holder, VoiceFriendHolder.viewProperties[3])).setText(nickname);
        TextView simpleInfoText = (TextView) holder.simpleInfoText.getValue(holder, VoiceFriendHolder.viewProperties[4]);
        simpleInfoText.setText(simpleInfoStr);
        // INVISIBLE rather than GONE keeps the info line's space when the text is empty, so the
        // rest of the row does not shift.
        simpleInfoText.setVisibility(simpleInfoStr.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        View call = (ImageView) holder.voiceCallBtn.getValue(holder, VoiceFriendHolder.viewProperties[5]);
        if (call != null) {
            call.setOnClickListener(new CallClickListener(call, true, call, 500L, this));
        }
    }
}
