/*
 * Holds one explore-feed row's data and callbacks as public fields and writes them into a
 * MomentViewHolder in V. V sets the texts, shows or hides views by the flags and by empty content
 * or images, loads the avatar, and attaches four click listeners plus a FeedImageAdapter. Each of
 * those keeps a reference to this model instead of copying its callbacks, so a tap runs whatever
 * callback the model holds at that moment. FeedExploreEpoxy adds the setters and equality on top.
 */
package app.feed.explore;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreria.android.widget.SimpleUserInfoTagsView;
import com.alreria.android.widget.nine.NineGridView;

import app.model.PhotoInfo;
import app.util.AppUtilsKt;
import com.app.android.view.grid.GridImage;
import com.app.android.view.grid.GridImageAdapter;

import e.b.a.t;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import l0.o.j;
import l0.t.c.l;

public abstract class FeedExploreModel extends t<MomentViewHolder> {

    public long feedId;
    /**
     * The text fields start as empty strings, while timeStr has no default and starts null.
     */
    public String content = "";
    public String nickname = "";
    public String avatarUrl = "";

    public boolean canCheckDetail = true;
    public int sex = 1;
    public int ageInt;
    public String heightStr = "";
    public String jobStr = "";
    public String astrologyStr = "";

    public List<PhotoInfo> imageUrlList = j.a_4;
    public String timeStr;
    public boolean thumbUpStatus;
    public boolean canShowMore = true;
    public boolean canShowVoiceCall = true;

    /**
     * Receives the negation of thumbUpStatus when the thumb button is tapped.
     */
    public l<? super Boolean, Unit> thumbUpListener;
    /**
     * Run by the avatar tap, but only while canCheckDetail is true.
     */
    public l0.t.c.a<Unit> onSayHiClick;
    /**
     * Receives the position of a tapped grid image from FeedImageAdapter.
     */
    public l<? super Integer, Unit> onImageClick;

    public l0.t.c.a<Unit> onFirstActionClick;
    public l0.t.c.a<Unit> onSecondActionClick;

    /**
     * V replaces this with a new adapter whenever there are images. When the list is null or
     * empty, V leaves it holding whatever it held before.
     */
    public GridImageAdapter imageAdapter;

    public FeedExploreModel() {
    }

    @Override
    public void V(MomentViewHolder holder) {
        // Each view is read through a delegate plus the MomentViewHolder.viewProperties entry at a
        // fixed index, so these indices must match that holder's table.
        TextView textView = (TextView) holder.contentTextView.getValue(holder, MomentViewHolder.viewProperties[0]);
        String contentText = this.content;
        boolean isContentEmpty = true;
        if (!(contentText == null || contentText.length() == 0)) {
            isContentEmpty = false;
        }
        // Only null or zero length hides the text (8 is View.GONE, 0 is View.VISIBLE). For
        // example, "" hides it, but " " stays visible because only the length is checked.
        textView.setVisibility(!isContentEmpty ? 0 : 8);
        textView.setText(this.content);
        ((TextView) holder.nicknameTextView.getValue(holder, MomentViewHolder.viewProperties[1])).setText(this.nickname);

        ((SimpleUserInfoTagsView) holder.simpleInfoTagsView.getValue(holder, MomentViewHolder.viewProperties[9])).setUserInfo(this.sex, this.ageInt, this.heightStr, this.jobStr, this.astrologyStr, false);
        // The avatar is center-cropped first and then cropped to a circle, in the order the
        // transforms are passed.
        e.f.a.v.j.x1(holder.getAvatarImageView()).load(this.avatarUrl).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new CircleCrop()).into(holder.getAvatarImageView());
        View avatarView = holder.getAvatarImageView();
        if (avatarView != null) {
            // Each bind sets a new listener, which replaces the view's previous one. With true and
            // 500L, the avatar stays unclickable for 500 ms after a tap.
            avatarView.setOnClickListener(new PhotoClickListener(avatarView, true, avatarView, 500L, this));
        }
        ((TextView) holder.releaseTimeAndViewCount.getValue(holder, MomentViewHolder.viewProperties[6])).setText(this.timeStr);

        ImageView imageView = (ImageView) holder.thumbUpIcon.getValue(holder, MomentViewHolder.viewProperties[4]);
        // The icon and the label on the next line both follow thumbUpStatus, so they always change
        // together.
        if (this.thumbUpStatus) {
            imageView.setImageResource(2131231701);
        } else {
            imageView.setImageResource(2131231702);
        }
        ((TextView) holder.thumbStatus.getValue(holder, MomentViewHolder.viewProperties[5])).setText(this.thumbUpStatus ? "已点赞" : "点赞");
        View thumbUpView = (View) holder.thumbUpBtn.getValue(holder, MomentViewHolder.viewProperties[8]);
        if (thumbUpView != null) {
            thumbUpView.setOnClickListener(new ThumbClickListener(thumbUpView, true, thumbUpView, 500L, this));
        }

        ((Button) holder.moreBtn.getValue(holder, MomentViewHolder.viewProperties[7])).setVisibility(this.canShowMore ? View.VISIBLE : View.GONE);
        // The button is fetched again after its visibility is set. The listener is attached even
        // when canShowMore hides it.
        View moreView = (Button) holder.moreBtn.getValue(holder, MomentViewHolder.viewProperties[7]);
        if (moreView != null) {
            moreView.setOnClickListener(new FirstActionClickListener(moreView, true, moreView, 500L, this));
        }

        ((Button) holder.makeVoiceCallBtn.getValue(holder, MomentViewHolder.viewProperties[10])).setVisibility(this.canShowVoiceCall ? View.VISIBLE : View.GONE);
        View voiceCallView = (Button) holder.makeVoiceCallBtn.getValue(holder, MomentViewHolder.viewProperties[10]);
        if (voiceCallView != null) {
            voiceCallView.setOnClickListener(new SecondActionClickListener(voiceCallView, true, voiceCallView, 500L, this));
        }

        Context context = ((NineGridView) holder.imageFlow.getValue(holder, MomentViewHolder.viewProperties[3])).getContext();
        NineGridView nineGridView = (NineGridView) holder.imageFlow.getValue(holder, MomentViewHolder.viewProperties[3]);
        nineGridView.setSingleImageRatio(0.63f);
        // A null or empty list hides the grid; any list with at least one photo shows it.
        boolean hasImages = !(this.imageUrlList == null || this.imageUrlList.isEmpty());
        if (hasImages) {
            nineGridView.setVisibility(View.VISIBLE);
        } else {
            nineGridView.setVisibility(View.GONE);
        }

        boolean noImages = this.imageUrlList == null || this.imageUrlList.isEmpty();
        // The adapter is rebuilt only when there are photos. For an empty list, the grid is hidden
        // but keeps its old adapter.
        if (!noImages) {
            ArrayList<GridImage> images = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(this.imageUrlList, 10));
            for (PhotoInfo photo : this.imageUrlList) {
                // Each PhotoInfo becomes one GridImage built from its thumbnail and url, in list
                // order.
                images.add(new GridImage(photo.thumbnail, photo.url, 0, 0, 0, 0, 0, 124));
            }
            // FeedImageAdapter's constructor passes only its second list to GridImageAdapter.
            // Passing this model lets image taps read onImageClick when they happen.
            FeedImageAdapter adapter = new FeedImageAdapter(this, images, images);
            nineGridView.setAdapter(adapter);
            imageAdapter = adapter;
        }
    }

    @Override
    public int Y() {
        return 2131558726;
    }
}
