package app.discover.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.alreria.android.R;
import com.alreria.android.widget.nine.NineGridView;
import com.app.android.view.grid.GridImage;
import com.app.android.view.grid.GridImageAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.PhotoInfo;
import app.util.SpanDateUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The image row of the discover feed (DiscoverFeedModel is its generated model, filled by
 * DiscoverFeedController): the author (avatar, name, sex, VIP and real-person marks, basic info),
 * the text, up to nine photos, the release time with the view count, the thumb-up count and
 * toggle, the more button and the say-hi effect (a tap says hi, or opens the chat once the two are
 * connected). The callbacks are read when a tap happens; taps on a view are ignored for 500 ms
 * after each, as on the video row.
 */
public abstract class DiscoverFeedBase extends e.b.a.t<DiscoverFeedItemModel> {
    public long feedId;
    public String content = "";
    public String nickname = "";
    public String avatarUrl = "";
    public boolean canCheckDetail = true;
    public int sex = 1;
    public String basicInfoStr = "";
    public List<PhotoInfo> imageUrlList = Collections.emptyList();
    public boolean showSayHiBtn;
    public boolean canStartChat;
    public String timeStr;
    public long viewCounts;
    public long thumbUpCount;
    public boolean thumbUpStatus;
    public boolean vipStatus;
    public boolean humanAuthStatus;
    public boolean canShowMore = true;

    public Function1<? super Boolean, Unit> onThumbUpToggle;
    public Function0<Unit> onAvatarClick;
    public Function1<? super Integer, Unit> onImageClick;
    public Function0<Unit> onVideoClick;
    public Function0<Unit> onSayHiClick;
    public Function0<Unit> onChatClick;
    public Function0<Unit> onMoreClick;

    @Override
    public int Y() {
        return R.layout.item_discover_feed_image;
    }

    @Override
    public e.b.a.q l0(ViewParent parent) {
        return new DiscoverFeedItemModel();
    }

    /** The generated model's unbind hook, with the typed holder. */
    public abstract void i0(DiscoverFeedItemModel holder);

    @Override
    public void i0(e.b.a.q holder) {
        i0((DiscoverFeedItemModel) holder);
        super.i0(holder);
    }

    @Override
    public void V(DiscoverFeedItemModel holder) {
        Context context = holder.usernameText.getContext();
        holder.contentText.setVisibility(content != null && content.length() > 0 ? View.VISIBLE : View.GONE);
        holder.contentText.setText(content);
        holder.usernameText.setText(nickname);
        e.f.a.v.j.x1(holder.avatarImageView).load(avatarUrl).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(holder.avatarImageView);
        onTap(holder.avatarImageView, () -> {
            // Only where the author's page may be opened (another gender, or the user's own post).
            if (canCheckDetail && onAvatarClick != null) onAvatarClick.invoke();
        });
        // "time · N views", either part left out when it is missing.
        String time = timeStr == null ? "" : timeStr;
        if (viewCounts > 0) {
            if (time.length() > 0) time = time + " \u00b7 ";
            time = time + context.getString(2131887255, SpanDateUtils.INSTANCE.formatCount(context, viewCounts));
        }
        holder.releaseTimeAndViewCount.setVisibility(time.length() > 0 ? View.VISIBLE : View.GONE);
        holder.releaseTimeAndViewCount.setText(time);
        holder.thumbUpIcon.setImageResource(thumbUpStatus ? 2131231701 : 2131231702);
        holder.thumbUpCountText.setText(SpanDateUtils.INSTANCE.formatShortCount(thumbUpCount));
        onTap(holder.thumbUpContainer, () -> {
            if (onThumbUpToggle != null) onThumbUpToggle.invoke(!thumbUpStatus);
        });
        holder.moreButton.setVisibility(canShowMore ? View.VISIBLE : View.GONE);
        onTap(holder.moreButton, () -> {
            if (onMoreClick != null) onMoreClick.invoke();
        });
        holder.vipIconImage.setVisibility(vipStatus ? View.VISIBLE : View.GONE);
        holder.authIconImage.setVisibility(humanAuthStatus ? View.VISIBLE : View.GONE);
        holder.realNameAuthImage.setVisibility(humanAuthStatus ? View.VISIBLE : View.GONE);
        holder.sexIconImage.setImageResource(sex == 1 ? 2131231595 : 2131231781);
        holder.basicInfoText.setText(basicInfoStr);
        holder.sayhiBtn.setVisibility(showSayHiBtn ? View.VISIBLE : View.GONE);
        if (showSayHiBtn) {
            // The effect rests on its last frame once the two can chat, on its first before.
            holder.sayhiBtn.setLoops(1);
            holder.sayhiBtn.i(canStartChat ? 1.0 : 0.0, false);
        }
        onTap(holder.sayhiBtn, () -> {
            Function0<Unit> action = canStartChat ? onChatClick : onSayHiClick;
            if (action != null) action.invoke();
        });
        List<GridImage> images = new ArrayList<>();
        List<PhotoInfo> photos = imageUrlList == null ? Collections.emptyList() : imageUrlList;
        for (int i = 0; i < photos.size(); i++) {
            PhotoInfo photo = photos.get(i);
            images.add(new GridImage(photo.thumbnail, photo.url, 0, 0, 0, 0, i));
        }
        holder.imageGrid.setAdapter(new GridImageAdapter(images) {
            @Override
            public void onImageItemClick(Context ctx, NineGridView grid, int position, List<GridImage> all) {
                if (onImageClick != null) onImageClick.invoke(position);
            }
        });
    }

    /** Runs action on a tap of view; the view takes no tap for 500 ms after each. */
    private static void onTap(View view, Runnable action) {
        view.setOnClickListener(v -> {
            v.setClickable(false);
            v.postDelayed(() -> v.setClickable(true), 500L);
            action.run();
        });
    }

    // The setters DiscoverFeedController fills the row through. Each marks the model changed
    // first (Epoxy refuses changes once it is added).
    public DiscoverFeedBase withNumbers(int position) {
        super.c0(new Number[]{position});
        return this;
    }

    public void setFeedId(long feedId) { f0(); this.feedId = feedId; }

    public void setNickname(String nickname) { f0(); this.nickname = nickname; }

    public void setAvatarUrl(String avatarUrl) { f0(); this.avatarUrl = avatarUrl; }

    public void setContent(String content) { f0(); this.content = content; }

    public void setTimeStr(String timeStr) { f0(); this.timeStr = timeStr; }

    public void setViewCounts(long viewCounts) { f0(); this.viewCounts = viewCounts; }

    public void setThumbUpCount(long thumbUpCount) { f0(); this.thumbUpCount = thumbUpCount; }

    public void setThumbUpStatus(boolean thumbUpStatus) { f0(); this.thumbUpStatus = thumbUpStatus; }

    public void setImageUrlList(List<PhotoInfo> imageUrlList) { f0(); this.imageUrlList = imageUrlList; }

    public void setVipStatus(boolean vipStatus) { f0(); this.vipStatus = vipStatus; }

    public void setHumanAuthStatus(boolean humanAuthStatus) { f0(); this.humanAuthStatus = humanAuthStatus; }

    public void setShowSayHiBtn(boolean showSayHiBtn) { f0(); this.showSayHiBtn = showSayHiBtn; }

    public void setCanCheckDetail(boolean canCheckDetail) { f0(); this.canCheckDetail = canCheckDetail; }

    public void setCanStartChat(boolean canStartChat) { f0(); this.canStartChat = canStartChat; }

    public void setSex(int sex) { f0(); this.sex = sex; }

    public void setCanShowMore(boolean canShowMore) { f0(); this.canShowMore = canShowMore; }

    public void setBasicInfoStr(String basicInfoStr) { f0(); this.basicInfoStr = basicInfoStr; }

    @SuppressWarnings("unchecked")
    public void setOnThumbUpToggle(Function1 onThumbUpToggle) { f0(); this.onThumbUpToggle = onThumbUpToggle; }

    @SuppressWarnings("unchecked")
    public void setOnAvatarClick(Function0 onAvatarClick) { f0(); this.onAvatarClick = onAvatarClick; }

    @SuppressWarnings("unchecked")
    public void setOnSayHiClick(Function0 onSayHiClick) { f0(); this.onSayHiClick = onSayHiClick; }

    @SuppressWarnings("unchecked")
    public void setOnChatClick(Function0 onChatClick) { f0(); this.onChatClick = onChatClick; }

    @SuppressWarnings("unchecked")
    public void setOnMoreClick(Function0 onMoreClick) { f0(); this.onMoreClick = onMoreClick; }
}
