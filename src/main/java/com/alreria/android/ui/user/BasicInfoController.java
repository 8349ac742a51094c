/*
 * Builds the models for a user profile page from the user's details and their feed. A header model
 * filled from data1 always comes first, with an empty string for each missing field or when data1
 * is null. Feed items that carry video URLs are dropped. If nothing is left, a single no-feed
 * placeholder follows; otherwise there is one feed model per remaining item. Thumb-up and image
 * taps on a feed model reach the listeners held here through ThumbUpClickAction and
 * ImageClickAction, which read them at tap time.
 */
package com.alreria.android.ui.user;

import com.airbnb.epoxy.Typed2EpoxyController;

import app.discover.feed.FeedItem;
import app.epoxy.model.FeedItemEpoxyModel;
import app.epoxy.model.NoFeedItemEpoxyModel;
import app.epoxy.model.UserInfoModel;
import app.util.AppUtilsKt;
import app.util.SpanDateUtils;
import app.model.UserInfo;
import app.model.UserInfoRich;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;

public final class BasicInfoController extends Typed2EpoxyController<UserInfoRich, List<FeedItem>> {

    /**
     * ImageClickAction reads this at tap time, so it can be set or replaced after the models are
     * built; while it is null, image taps do nothing.
     */
    public Function2<? super FeedItem, ? super Integer, Unit> onImageClick;

    /**
     * ThumbUpClickAction reads this at tap time with the item and the Boolean it receives; while
     * it is null, thumb-up taps do nothing.
     */
    public Function2<? super FeedItem, ? super Boolean, Unit> thumbUpClick;

    public final Function2<FeedItem, Integer, Unit> getOnImageClick() {
        return (Function2<FeedItem, Integer, Unit>) onImageClick;
    }

    public final Function2<FeedItem, Boolean, Unit> getThumbUpClick() {
        return (Function2<FeedItem, Boolean, Unit>) thumbUpClick;
    }

    public final void setOnImageClick(Function2<? super FeedItem, ? super Integer, Unit> onImageClick) {
        this.onImageClick = onImageClick;
    }

    public final void setThumbUpClick(Function2<? super FeedItem, ? super Boolean, Unit> thumbUpClick) {
        this.thumbUpClick = thumbUpClick;
    }

    @Override
    public void buildModels(UserInfoRich data1, List<FeedItem> data2) {
        final UserInfoModel userInfoModel = new UserInfoModel();
        // A fixed id lets Epoxy match the header model across rebuilds.
        userInfoModel.id("userinfo");
        userInfoModel.setSloganText(data1 != null && data1.slogan != null ? data1.slogan : "");
        userInfoModel.setCity(data1 != null && data1.region != null ? data1.region : "");
        userInfoModel.setHeight(data1 != null && data1.height != null ? data1.height : "");
        userInfoModel.setWeight(data1 != null && data1.weight != null ? data1.weight : "");
        userInfoModel.setHometown(data1 != null && data1.region != null ? data1.region : "");
        userInfoModel.setJob(data1 != null && data1.job != null ? data1.job : "");
        userInfoModel.setEducation(data1 != null && data1.education != null ? data1.education : "");
        userInfoModel.setEmotionalStatus(data1 != null && data1.relationshipStatus != null ? data1.relationshipStatus : "");
        userInfoModel.setSalary(data1 != null && data1.annualIncome != null ? data1.annualIncome : "");
        userInfoModel.setZodiac(data1 != null && data1.astrology != null ? data1.astrology : "");

        add(userInfoModel);

        // Only feeds without videos are shown here
        if (data2 != null) {
            // A null or empty videoUrls list counts as no video. Example: items a, b and c where
            // only b has one video URL leave [a, c].
            List<FeedItem> l = new ArrayList<FeedItem>();
            for (Object element : data2) {
                FeedItem it = (FeedItem) element;
                boolean hasVideo = it.videoUrls != null && !it.videoUrls.isEmpty();
                if (!hasVideo) l.add(it);
            }
            data2 = l;
        }

        // Reached both when data2 was null and when every item was filtered out, so the page
        // always shows something below the header.
        if (data2 == null || data2.isEmpty()) {
            final NoFeedItemEpoxyModel model = new NoFeedItemEpoxyModel();
            model.setIds("no_feed");
            add(model);
        } else {
            int index = 0;
            for (FeedItem d : data2) {
                // Ids follow positions in the filtered list, so in the example above a gets 0 and
                // c gets 1.
                int i = index++;
                if (i < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                UserInfo userInfo = d.userInfo;
                FeedItemEpoxyModel mo = new FeedItemEpoxyModel();
                mo.setIds(i);
                mo.setFeedId(d.id);
                mo.setAvatarUrl(userInfo.avatarUrl != null ? userInfo.avatarUrl : "");
                mo.setAge(userInfo.age);
                mo.setSex(userInfo.sex);
                mo.setConstellation(userInfo.astrology != null ? userInfo.astrology : "");
                mo.setHeight(userInfo.height != null ? userInfo.height : "");
                // On this page the job is always blank, detail checking is off, and content taps
                // go to an action that does nothing.
                mo.setJob("");
                mo.setCanCheckDetail(false);
                mo.setContent(d.content);
                mo.setImageUrls(d.images != null ? d.images : EmptyList.INSTANCE);
                mo.setThumbUp(d.userIsThumbUp);
                mo.setReleaseTime(SpanDateUtils.INSTANCE.formatRelativeSeconds(d.releaseTime));
                mo.setThumbUpListener(new ThumbUpClickAction(i, d, userInfo, this));
                mo.setContentClickListener(EmptyClickAction.INSTANCE);
                mo.setImageClickListener(new ImageClickAction(i, d, userInfo, this));
                add(mo);
            }
        }


    }
}
