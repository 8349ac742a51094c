/*
 * Holds the data for one discover-feed video card and writes it onto a FeedsViewHolder. V fills
 * each text, icon and visibility from the public fields. It attaches one click listener per
 * tappable view, and each listener holds this model, so a tap reads the flags and callback fields
 * as they are at tap time. The say-hi SVGA button is set through updateSvgaProgress, called from V
 * and from the asset-load callback in g0, using itemId, enabled and sayHiSent. g0 and h0 return at
 * once unless enabled is true.
 */
package app.discover.feed;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;

import app.model.PhotoInfo;
import app.model.VideoInfo;
import app.util.SvgaHelper;
import app.util.SpanDateUtils;

import java.util.List;

import l0.t.d.j;

public abstract class DiscoverFeedVideoModel extends e.b.a.t<FeedsViewHolder> {
    public String contentText = "";
    public String nickname = "";
    public String avatarUrl = "";
    /**
     * Read by AvatarClickListener at tap time. When false, avatar taps call nothing.
     */
    public boolean isAvatarEnabled = true;
    /**
     * In V, 1 selects the first sex icon resource and any other value selects the second.
     */
    public int gender = 1;
    public boolean isVip;
    public boolean isAuthenticated;
    public boolean showMoreEnabled = true;

    public boolean thumbedUp;
    public long thumbUpCount;
    public String basicInfo = "";
    public String extraText;
    /**
     * Only values above zero add the formatted part to the info line in V.
     */
    public long postTime;
    public List<PhotoInfo> rawVideos = l0.o.j.a_4;
    public List<VideoInfo> videoItems = l0.o.j.a_4;
    /**
     * Replaced by a new VideoGridAdapter on every V call.
     */
    public VideoGridAdapter videoAdapter;
    /**
     * Gates the say-hi button. When false, V hides it, and updateSvgaProgress, g0 and h0 return
     * without touching it.
     */
    public boolean enabled;
    /**
     * Written into the say-hi view's tag, so updateSvgaProgress can tell whether a recycled view
     * still shows this item.
     */
    public long itemId;
    /**
     * Picks the say-hi progress value, 1.0 when true and 0.0 when false. In SayHiClickListener it
     * also picks whether a tap calls onSayHiCancelClick or onSayHiClick.
     */
    public boolean sayHiSent;


    /**
     * All callbacks start null, and each listener skips a null callback. onThumbUpToggle is given
     * the opposite of thumbedUp at tap time.
     */
    public l0.t.c.l<? super Boolean, kotlin.Unit> onThumbUpToggle;
    public l0.t.c.a<kotlin.Unit> onAvatarClick;
    public kotlin.jvm.functions.Function2<? super Integer, ? super VideoInfo, kotlin.Unit> onVideoClick;
    public l0.t.c.a<kotlin.Unit> onSayHiClick;
    public l0.t.c.a<kotlin.Unit> onSayHiCancelClick;
    public l0.t.c.a<kotlin.Unit> onMoreClick;

    @Override
    public int Y() {
        return 2131558651;
    }

    @Override
    public void V(FeedsViewHolder holder) {
        j.e(holder, "holder");
        TextView textView = holder.contentText;
        if (textView == null) {
            // Each required holder view is null-checked this way. Binding stops with an exception
            // at the first missing view, so the views after it keep their previous state.
            j.l("contentTextView");
            throw null;
        }

        String s = this.contentText;
        // Shown only for non-null, non-empty text. For "" the expression is 1 ^ 1 = 0, giving
        // GONE; for "hi" it is 0 ^ 1 = 1, giving VISIBLE.
        textView.setVisibility(((s == null || s.length() == 0 ? 1 : 0) ^ 1) != 0 ? View.VISIBLE : View.GONE);
        textView.setText(this.contentText);
        TextView textView2 = holder.usernameText;
        if (textView2 == null) {
            j.l("nicknameTextView");
            throw null;
        }

        textView2.setText(this.nickname);
        // CenterCrop runs before CircleCrop, so the image is first cropped to fill the view and
        // then cut to a circle.
        e.f.a.v.j.x1(holder.getAvatarImageView()).load(this.avatarUrl).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(holder.getAvatarImageView());
        View avatar = holder.getAvatarImageView();
        if (avatar != null) {
            // Like the other listeners here, it gets a 500 ms lockout and this model as owner.
            avatar.setOnClickListener(new AvatarClickListener(avatar, true, avatar, 500L, this));
        }
        String str = this.extraText;
        if (str == null) str = "";
        // With extraText "abc" and postTime above zero, the line becomes "abc · " plus the
        // formatted string. A null or empty extraText gets no separator. With postTime 0 the line
        // is just extraText, and it is GONE when that is empty too.
        if (this.postTime > 0) {
            if ((str.length() > 0 ? 1 : 0) != 0) {
                str = str + " \u00b7 ";
            }
            str = new StringBuilder(str)
                    .append(holder.getReleaseTimeAndViewCount().getContext().getString(2131887255,
                            SpanDateUtils.INSTANCE.formatCount(holder.getReleaseTimeAndViewCount().getContext(),
                                    this.postTime))).toString();
        }
        TextView textView8 = holder.getReleaseTimeAndViewCount();
        boolean z = str.length() > 0;

        textView8.setVisibility(z ? View.VISIBLE : View.GONE);
        textView8.setText(str);

        ImageView imageView = holder.thumbUpIcon;
        if (imageView == null) {
            j.l("thumbUpIcon");
            throw null;
        }
        if (this.thumbedUp) {
            imageView.setImageResource(2131231701);
        } else {
            imageView.setImageResource(2131231702);
        }

        TextView textView6 = holder.thumbUpCountText;
        if (textView6 == null) {
            j.l("thumbUpNumberTextView");
            throw null;
        }
        textView6.setText(SpanDateUtils.INSTANCE.formatShortCount(this.thumbUpCount));
        View thumbBtn = holder.thumbUpContainer;
        if (thumbBtn == null) {
            j.l("thumbUpBtn");
            throw null;
        }
        thumbBtn.setOnClickListener(new ThumbUpClickListener(thumbBtn, true, thumbBtn, 500L, this));

        View mBtn = holder.moreButton;
        if (mBtn == null) {
            j.l("moreBtn");
            throw null;
        }
        mBtn.setVisibility(this.showMoreEnabled ? View.VISIBLE : View.GONE);
        View mBtn2 = holder.moreButton;
        if (mBtn2 == null) {
            j.l("moreBtn");
            throw null;
        }
        // The listener is attached even when showMoreEnabled hides the button.
        mBtn2.setOnClickListener(new MoreClickListener(mBtn2, true, mBtn2, 500L, this));

        View v1 = holder.vipIconImage;
        if (v1 == null) {
            j.l("vipIcon");
            throw null;
        }
        v1.setVisibility(this.isVip ? View.VISIBLE : View.GONE);
        View v2 = holder.authIconImage;
        if (v2 == null) {
            j.l("humanAuthIcon");
            throw null;
        }
        v2.setVisibility(this.isAuthenticated ? View.VISIBLE : View.GONE);
        // The human-auth and real-name icons both follow isAuthenticated.
        View v3 = holder.realNameAuthImage;
        if (v3 == null) {
            j.l("realNameAuthIcon");
            throw null;
        }
        v3.setVisibility(this.isAuthenticated ? View.VISIBLE : View.GONE);
        SVGAImageView view7 = holder.getSayhiBtn();
        // Called before the visibility change. It returns at once when enabled is false, so a
        // hidden button keeps its old tag and progress.
        updateSvgaProgress(view7);
        holder.getSayhiBtn().setVisibility(this.enabled ? View.VISIBLE : View.GONE);
        SVGAImageView view6 = holder.getSayhiBtn();
        if (view6 != null) {
            view6.setOnClickListener(new SayHiClickListener(view6, true, view6, 500L, this));
        }
        ImageView v4 = holder.sexIconImage;
        if (v4 == null) {
            j.l("sexImage");
            throw null;
        }
        v4.setImageResource(this.gender == 1 ? 2131231595 : 2131231781);

        TextView textView4 = holder.basicInfoText;
        if (textView4 == null) {
            j.l("basicInfoTextView");
            throw null;
        }
        textView4.setText(this.basicInfo);
        // A new adapter over videoItems is built on each bind. Its item clicks go to a
        // VideoInfoForwarder that holds this model.
        VideoGridAdapter videoGridAdapter = new VideoGridAdapter(this.videoItems);
        videoGridAdapter.setOnItemClickListener((kotlin.jvm.functions.Function2) new VideoInfoForwarder(this));
        this.videoAdapter = videoGridAdapter;

        GridView videoGridView = holder.videoGrid;
        if (videoGridView == null) {
            j.l("videoGrid");
            throw null;
        }
        videoGridView.setAdapter(videoGridAdapter);
    }

    /**
     * The tag always becomes itemId and loops becomes 1; then i is called with 1.0 if sayHiSent,
     * else 0.0. i is skipped only when b_3 is true and the old tag equals itemId. For example, a
     * view recycled from item 7 to item 9 is always updated, while item 7 rebound onto its own
     * view with b_3 set is left as it is.
     */
    public final void updateSvgaProgress(SVGAImageView view) {
        if (!enabled) return;
        Object tag = view.getTag();
        // A missing or non-Long tag counts as no previous item, so the early return below cannot
        // apply.
        if (!(tag instanceof Long)) tag = null;
        Long timestamp = (Long) tag;
        long timestamp2 = this.itemId;
        // The tag is overwritten before the comparison, which uses the value read above.
        view.setTag(timestamp2);
        view.setLoops(1);
        // Leave a running animation alone when the view still shows the same item
        if (view.b_3) {
            if (timestamp != null && timestamp2 == timestamp.longValue()) {
                return;
            }
        }
        SVGAImageView svgaImageView = view;
        double d3 = sayHiSent ? 1.0 : 0.0;
        svgaImageView.i(d3, false);
    }

    @Override
    public void g0(e.b.a.q viewHolder) {
        FeedsViewHolder holder = (FeedsViewHolder) viewHolder;
        j.e(holder, "holder");
        if (!this.enabled) return;
        // The callback sets the loaded entity only when it is non-null, but calls
        // updateSvgaProgress either way. So the tag and progress are still set when loading yields
        // null.
        SvgaHelper.loadAsset$default(SvgaHelper.INSTANCE, holder.getSayhiBtn(), "sayhi_effect.svga", new l0.t.c.l<com.opensource.svgaplayer.SVGAVideoEntity, kotlin.Unit>() {
            @Override
            public kotlin.Unit i(com.opensource.svgaplayer.SVGAVideoEntity videoEntity) {
                if (videoEntity != null) {
                    SVGAImageView sayHiEffectView2 = holder.getSayhiBtn();
                    sayHiEffectView2.setVideoItem(videoEntity);
                }
                updateSvgaProgress(holder.getSayhiBtn());
                return kotlin.Unit.INSTANCE;
            }
        }, null, true, 4);
    }

    @Override
    public void h0(e.b.a.q viewHolder) {
        FeedsViewHolder holder = (FeedsViewHolder) viewHolder;
        j.e(holder, "holder");
        if (!this.enabled) return;
        // Calls e() on the say-hi view only for enabled cards, the same gate as g0.
        holder.getSayhiBtn().e();
    }
}
