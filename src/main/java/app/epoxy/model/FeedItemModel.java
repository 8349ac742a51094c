/*
 * Holds the data of one feed post and writes it into a FeedItemHolder in V: text, user tags, a
 * circular avatar, the like state and a nine-image grid. Taps are routed back through three
 * callback fields. The avatar and like button get throttled click listeners that launch a
 * coroutine calling contentClickListener or thumbUpListener. The grid gets a FeedImageAdapter that
 * forwards image taps to imageClickListener. Callbacks are read from the model when a tap happens,
 * not when it is bound, so the model's current values are used.
 */
package app.epoxy.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreria.android.widget.SimpleUserInfoTagsView;
import com.alreria.android.widget.nine.NineGridView;

import app.util.AppUtilsKt;
import com.app.android.view.grid.GridImage;
import com.app.android.view.grid.GridImageAdapter;

import app.model.PhotoInfo;

import m0.a.q0_2;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedItemModel extends e.b.a.t<FeedItemHolder> {
    public long feedId;

    public String content = "";

    public String nickname = "";

    public String avatarUrl = "";

    public int age;

    public String height = "";

    public String job = "";

    public String astrology = "";

    /**
     * Defaults to true, so avatar taps reach contentClickListener unless a caller turns it off.
     */
    public boolean canCheckDetail = true;

    public int sex = 1;

    public List<PhotoInfo> imageUrls = l0.o.j.a_4;

    /**
     * Unlike the other strings it has no default and starts null.
     */
    public String releaseTime;

    public boolean thumbUp;

    public l0.t.c.l<? super Boolean, kotlin.Unit> thumbUpListener;

    public l0.t.c.a<kotlin.Unit> contentClickListener;

    public l0.t.c.l<? super Integer, kotlin.Unit> imageClickListener;

    /**
     * Replaced with a new FeedImageAdapter on each bind that has photos; left as is otherwise.
     */
    public GridImageAdapter imageAdapter;


    @Override
    public void V(FeedItemHolder holder) {
        l0.t.d.j.e(holder, "holder");


        //动态内容为空时不显示内容的UI
        TextView contentTextView = holder.contentText;
        if (contentTextView == null) {
            l0.t.d.j.l("contentTextView");
            throw null;
        }
        String str = this.content;
        // The XOR with true negates the emptiness test: for "" or null it gives false and the view
        // is GONE, for "hi" it gives true and the view is VISIBLE.
        contentTextView.setVisibility((str == null || str.length() == 0) ^ true ? View.VISIBLE : View.GONE);
        TextView contentTextView2 = holder.contentText;
        if (contentTextView2 == null) {
            l0.t.d.j.l("contentTextView");
            throw null;
        }
        // The text is set even when the view is hidden, so a reused row never keeps a previous
        // post's content.
        contentTextView2.setText(this.content);

        //显示个人的名字



        TextView nicknameTextView = holder.nicknameText;

        if (nicknameTextView == null) {
            l0.t.d.j.l("nicknameTextView");
            throw null;
        }
        nicknameTextView.setText(this.nickname);


        //显示Label

        SimpleUserInfoTagsView simpleUserInfoTagsView = holder.simpleUserInfoTags;

        if (simpleUserInfoTagsView == null) {
            l0.t.d.j.l("simpleUserInfoTagsView");
            throw null;
        }

        // Sex, age, height, job and astrology go to the tags view in that order; the last argument
        // is always false here.
        simpleUserInfoTagsView.setUserInfo(this.sex,this.age,this.height,this.job,this.astrology,false);


        //加载头像
        e.f.a.v.j.x1(holder.getAvatarImageView()).load(this.avatarUrl).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(holder.getAvatarImageView());


        // A new throttled listener is attached on every bind, replacing the previous one; it
        // disables the avatar for 500 ms after a tap.
        View avatarImageView = holder.getAvatarImageView();
        if (avatarImageView != null) {
            avatarImageView.setOnClickListener(new FeedItemModel.ContentClickListener(avatarImageView, true, avatarImageView, 500L, this));
        }



        TextView timeAndViewCounts = holder.timeAndViewCounts;
        if (timeAndViewCounts == null) {
            l0.t.d.j.l("releaseTimeAndViewCount");
            throw null;
        }

        timeAndViewCounts.setText(this.releaseTime);
        ImageView imageView = holder.thumbUpIcon;
        if (imageView == null) {
            l0.t.d.j.l("thumbUpIcon");
            throw null;
        }
        // The icon and the label below both follow thumbUp, choosing between the liked and
        // not-liked resources and wording.
        if (this.thumbUp) {
            imageView.setImageResource(2131231701);
        } else {
            imageView.setImageResource(2131231702);
        }
        TextView textView = holder.thumbStatus;
        if (textView == null) {
            l0.t.d.j.l("thumbStatus");
            throw null;
        }
        textView.setText(this.thumbUp ? "已点赞" : "点赞");


        View thumbUpContainer = holder.thumbUpContainer;
        if (thumbUpContainer == null) {
            l0.t.d.j.l("thumbUpBtn");
            throw null;
        }
        // Same throttling as the avatar: the like container ignores taps for 500 ms after each
        // one.
        thumbUpContainer.setOnClickListener(new FeedItemModel.ThumbClickListener(thumbUpContainer, true, thumbUpContainer, 500L, this));
        NineGridView nineGridView = holder.imageFlow;
        if (nineGridView == null) {
            l0.t.d.j.l("imageFlow");
            throw null;
        }
        nineGridView.setSingleImageRatio(0.63f);
        // The grid is shown only for a non-null, non-empty photo list; for an empty list the
        // adapter is not replaced, but the grid is GONE.
        nineGridView.setVisibility((this.imageUrls != null && !this.imageUrls.isEmpty()) ? View.VISIBLE : View.GONE);
        if (this.imageUrls != null && !this.imageUrls.isEmpty()) {
            List<PhotoInfo> list = this.imageUrls;
            ArrayList<GridImage> arrayList = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(list, 10));
            for (PhotoInfo photoInfo : list) {
                // Each photo becomes a GridImage built from its thumbnail and full url, plus fixed
                // remaining arguments.
                arrayList.add(new GridImage(photoInfo.thumbnail, photoInfo.url, 0, 0, 0, 0, 0, 124));
            }
            // The adapter is given this model, so image taps reach whatever imageClickListener it
            // holds at tap time.
            this.imageAdapter = new FeedImageAdapter(this, arrayList, arrayList);
            nineGridView.setAdapter(this.imageAdapter);
        }
    }

    /**
     * Returns the fixed layout resource for the feed row.
     */
    @Override
    public int Y() {
        return 2131558725;
    }

    /**
     * Throttled avatar click handler: sourceView and feedItem feed the coroutine, and targetView
     * is the view disabled for delayMillis after a tap when disableOnClick is set.
     */
    public static final class ContentClickListener implements View.OnClickListener {
        public final View targetView;
        public final boolean disableOnClick;
        public final View sourceView;
        public final long delayMillis;
        public final FeedItemModel feedItem;

        public ContentClickListener(View view, boolean b, View sourceView, long delayMillis, FeedItemModel feedItem) {
            this.targetView = view;
            this.disableOnClick = b;
            this.sourceView = sourceView;
            this.delayMillis = delayMillis;
            this.feedItem = feedItem;
        }

        @Override
        public final void onClick(View v) {
            // Disabling before launching blocks a second tap from starting another coroutine; e.g.
            // with 500 ms, a tap 300 ms after the first is ignored, and one at 600 ms is handled.
            if (this.disableOnClick) {
                this.targetView.setClickable(false);
            }

            // runs the click action as a coroutine on the main dispatcher
            final class ContentClickTask extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

                @Override
                public final Object m(Object p) {
                    AppUtilsKt.throwOnFailure(p);
                    ImageView avatarImageView = (ImageView) ContentClickListener.this.sourceView;
                    // The contentClickListener call happens only when canCheckDetail is true and a
                    // listener is set; both are read from the model at this moment.
                    if(feedItem.canCheckDetail){
                        l0.t.c.a<kotlin.Unit> listener = feedItem.contentClickListener;
                        if(listener!=null){
                            listener.b();
                        }
                    }

                    return kotlin.Unit.INSTANCE;
                }

                /**
                 * Performs the same canCheckDetail check and callback as m.
                 */
                @Override
                public final Object y(Object value, Object continuation) {
                    kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
                    l0.t.d.j.e(completion, "completion");
                    completion.getContext();
                    AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
                    ImageView avatarImageView = (ImageView) ContentClickListener.this.sourceView;
                    if(feedItem.canCheckDetail){
                        l0.t.c.a<kotlin.Unit> listener = feedItem.contentClickListener;
                        if(listener!=null){
                            listener.b();
                        }
                    }

                    return kotlin.Unit.INSTANCE;
                }

                public ContentClickTask(kotlin.coroutines.Continuation completion) {
                    super(2, completion);
                }

                /**
                 * Creates a fresh task bound to the given completion, so each run gets its own
                 * instance.
                 */
                @Override
                public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
                    l0.t.d.j.e(completion, "completion");
                    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ContentClickTask(completion);
                }
            }

            AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ContentClickTask(null));
            // The view is made clickable again delayMillis later via postDelayed, independent of
            // when the coroutine finishes.
            if (this.disableOnClick) {
                this.targetView.postDelayed((Runnable)(new Runnable() {
                    @Override
                    public final void run() {
                        ContentClickListener.this.targetView.setClickable(true);
                    }
                }), this.delayMillis);
            }

        }
    }

    /**
     * Throttled like-button click handler, built the same way as ContentClickListener but calling
     * thumbUpListener.
     */
    public static final class ThumbClickListener implements View.OnClickListener {
        public final View targetView;
        public final boolean disableOnClick;
        public final View sourceView;
        public final long delayMillis;
        public final FeedItemModel feedItem;

        public ThumbClickListener(View view, boolean b, View sourceView, long delayMillis, FeedItemModel feedItem) {
            this.targetView = view;
            this.disableOnClick = b;
            this.sourceView = sourceView;
            this.delayMillis = delayMillis;
            this.feedItem = feedItem;
        }

        @Override
        public final void onClick(final View v) {
            if (this.disableOnClick) {
                this.targetView.setClickable(false);
            }

            // runs the thumb-up toggle as a coroutine on the main dispatcher
            final class ThumbClickTask extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

                @Override
                public final Object m(Object result) {
                    AppUtilsKt.throwOnFailure(result);
                    View clickedView = sourceView;
                    l0.t.c.l listener = feedItem.thumbUpListener;
                    if(listener!=null){
                        // Sends the opposite of the bound state as the requested one: thumbUp
                        // false passes true. The model's thumbUp is not changed here; a rebind
                        // with setThumbUp updates it.
                        listener.i(Boolean.valueOf(!feedItem.thumbUp));
                    }
                    return kotlin.Unit.INSTANCE;
                }

                @Override
                public final Object y(Object value, Object continuation) {
                    kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
                    l0.t.d.j.e(completion, "completion");
                    completion.getContext();
                    AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
                    View clickedView = sourceView;
                    l0.t.c.l listener = feedItem.thumbUpListener;
                    if(listener!=null){
                        listener.i(Boolean.valueOf(!feedItem.thumbUp));
                    }
                    return kotlin.Unit.INSTANCE;
                }

                public ThumbClickTask(kotlin.coroutines.Continuation completion) {
                    super(2, completion);
                }

                @Override
                public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
                    l0.t.d.j.e(completion, "completion");
                    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ThumbClickTask(completion);
                }
            }

            AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ThumbClickTask(null));
            if (this.disableOnClick) {
                this.targetView.postDelayed((Runnable)(new Runnable() {
                    @Override
                    public final void run() {
                        ThumbClickListener.this.targetView.setClickable(true);
                    }
                }), this.delayMillis);
            }

        }
    }

}
