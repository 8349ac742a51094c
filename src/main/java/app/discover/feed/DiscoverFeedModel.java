/*
 * Epoxy model for one feed entry in the discover lists. It carries the entry's display fields and
 * callbacks from DiscoverFeedBase, lets controllers set them through chained methods that return
 * the model, and builds a new DiscoverFeedItemModel holder when asked. Epoxy compares models with
 * equals and hashCode to decide what to redraw. Both methods cover every data field and callback,
 * but treat the four lifecycle listeners only as present or absent. The pre-bind and post-bind
 * hooks check that nothing changed the model after it was added to a controller or while it was
 * being bound.
 */
package app.discover.feed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.model.PhotoInfo;

public class DiscoverFeedModel extends DiscoverFeedBase implements GeneratedModel, FeedViewModelMarker {

    /**
     * The listener fields are compared only for presence, so swapping one non-null listener for
     * another never changes equality or the hash.
     */
    public OnModelBoundListener<DiscoverFeedModel, DiscoverFeedItemModel> onModelBoundListener;

    public OnModelUnboundListener<DiscoverFeedModel, DiscoverFeedItemModel> onModelUnboundListener;

    public OnModelVisibilityStateChangedListener<DiscoverFeedModel, DiscoverFeedItemModel> onModelVisibilityStateChangedListener;

    public OnModelVisibilityChangedListener<DiscoverFeedModel, DiscoverFeedItemModel> onModelVisibilityChangedListener;

    /**
     * Returns this model so id calls can be chained; the base class keeps the id.
     */
    @Override
    public EpoxyModel id(long j2) {
        super.id(j2);
        return this;
    }

    /**
     * Array form of id that returns the marker type instead of the model.
     */
    public FeedViewModelMarker ids(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DiscoverFeedModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DiscoverFeedModel discoverFeedModel = (DiscoverFeedModel) obj;
        // Each side maps to 1 when its listener is null and 0 otherwise. Only one set and one
        // unset listener count as a difference.
        if ((this.onModelBoundListener == null ? 1 : 0) != (discoverFeedModel.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        if ((this.onModelUnboundListener == null ? 1 : 0) != (discoverFeedModel.onModelUnboundListener == null ? 1 : 0)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null ? 1 : 0) != (discoverFeedModel.onModelVisibilityStateChangedListener == null ? 1 : 0)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null ? 1 : 0) != (discoverFeedModel.onModelVisibilityChangedListener == null ? 1 : 0)) {
            return false;
        }
        // feedId is the first data field compared, so models for different entries are told apart
        // before any string comparison.
        if (this.feedId != discoverFeedModel.feedId) {
            return false;
        }
        String str = this.content;
        if (str == null ? discoverFeedModel.content != null : !str.equals(discoverFeedModel.content)) {
            return false;
        }
        String str2 = this.nickname;
        if (str2 == null ? discoverFeedModel.nickname != null : !str2.equals(discoverFeedModel.nickname)) {
            return false;
        }
        String str3 = this.avatarUrl;
        if (str3 == null ? discoverFeedModel.avatarUrl != null : !str3.equals(discoverFeedModel.avatarUrl)) {
            return false;
        }
        if (this.canCheckDetail != discoverFeedModel.canCheckDetail) {
            return false;
        }
        if (this.sex != discoverFeedModel.sex) {
            return false;
        }
        String str4 = this.basicInfoStr;
        if (str4 == null ? discoverFeedModel.basicInfoStr != null : !str4.equals(discoverFeedModel.basicInfoStr)) {
            return false;
        }
        // List equality goes element by element through each element's equals, so a new list
        // holding equal photos still matches.
        List<PhotoInfo> list = this.imageUrlList;
        if (list == null ? discoverFeedModel.imageUrlList != null : !list.equals(discoverFeedModel.imageUrlList)) {
            return false;
        }
        if (this.showSayHiBtn != discoverFeedModel.showSayHiBtn) {
            return false;
        }
        if (this.canStartChat != discoverFeedModel.canStartChat) {
            return false;
        }
        String str5 = this.timeStr;
        if (str5 == null ? discoverFeedModel.timeStr != null : !str5.equals(discoverFeedModel.timeStr)) {
            return false;
        }
        if (this.viewCounts != discoverFeedModel.viewCounts) {
            return false;
        }
        if (this.thumbUpCount != discoverFeedModel.thumbUpCount) {
            return false;
        }
        if (this.thumbUpStatus != discoverFeedModel.thumbUpStatus) {
            return false;
        }
        if (this.vipStatus != discoverFeedModel.vipStatus) {
            return false;
        }
        if (this.humanAuthStatus != discoverFeedModel.humanAuthStatus) {
            return false;
        }
        if (this.canShowMore != discoverFeedModel.canShowMore) {
            return false;
        }
        Function1<? super Boolean, Unit> lVar = this.onThumbUpToggle;
        if (lVar == null ? discoverFeedModel.onThumbUpToggle != null : !lVar.equals(discoverFeedModel.onThumbUpToggle)) {
            return false;
        }
        Function0<Unit> aVar = this.onAvatarClick;
        if (aVar == null ? discoverFeedModel.onAvatarClick != null : !aVar.equals(discoverFeedModel.onAvatarClick)) {
            return false;
        }
        Function1<? super Integer, Unit> lVar2 = this.onImageClick;
        if (lVar2 == null ? discoverFeedModel.onImageClick != null : !lVar2.equals(discoverFeedModel.onImageClick)) {
            return false;
        }
        Function0<Unit> aVar2 = this.onVideoClick;
        if (aVar2 == null ? discoverFeedModel.onVideoClick != null : !aVar2.equals(discoverFeedModel.onVideoClick)) {
            return false;
        }
        Function0<Unit> aVar3 = this.onSayHiClick;
        if (aVar3 == null ? discoverFeedModel.onSayHiClick != null : !aVar3.equals(discoverFeedModel.onSayHiClick)) {
            return false;
        }
        Function0<Unit> aVar4 = this.onMoreClick;
        Function0<Unit> aVar5 = discoverFeedModel.onMoreClick;
        // The last field decides the result directly instead of falling through to a final true.
        if (aVar4 != null) {
            return aVar4.equals(aVar5);
        }
        if (aVar5 != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        long j2 = this.feedId;
        // The zero terms stand for the four listeners, which only count as set or unset
        int hashCode2 = ((((((((((hashCode + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31);
        String str = this.content;
        // Holds the onMoreClick hash; it stays 0 when that callback is null.
        int i2 = 0;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.nickname;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.avatarUrl;
        int hashCode5 = (((((hashCode4 + (str3 != null ? str3.hashCode() : 0)) * 31) + (this.canCheckDetail ? 1 : 0)) * 31) + this.sex) * 31;
        String str4 = this.basicInfoStr;
        int hashCode6 = (hashCode5 + (str4 != null ? str4.hashCode() : 0)) * 31;
        List<PhotoInfo> list = this.imageUrlList;
        int hashCode7 = (((((hashCode6 + (list != null ? list.hashCode() : 0)) * 31) + (this.showSayHiBtn ? 1 : 0)) * 31) + (this.canStartChat ? 1 : 0)) * 31;
        String str5 = this.timeStr;
        int hashCode8 = (hashCode7 + (str5 != null ? str5.hashCode() : 0)) * 31;
        long j3 = this.viewCounts;
        long j4 = this.thumbUpCount;
        // viewCounts and thumbUpCount use the same high-xor-low folding as feedId, and the four
        // flags each add 1 when true.
        int i3 = (((((((((((hashCode8 + ((int) (j3 ^ (j3 >>> 32)))) * 31) + ((int) (j4 ^ (j4 >>> 32)))) * 31) + (this.thumbUpStatus ? 1 : 0)) * 31) + (this.vipStatus ? 1 : 0)) * 31) + (this.humanAuthStatus ? 1 : 0)) * 31) + (this.canShowMore ? 1 : 0)) * 31;
        Function1<? super Boolean, Unit> lVar = this.onThumbUpToggle;
        int hashCode9 = (i3 + (lVar != null ? lVar.hashCode() : 0)) * 31;
        Function0<Unit> aVar = this.onAvatarClick;
        int hashCode10 = (hashCode9 + (aVar != null ? aVar.hashCode() : 0)) * 31;
        Function1<? super Integer, Unit> lVar2 = this.onImageClick;
        int hashCode11 = (hashCode10 + (lVar2 != null ? lVar2.hashCode() : 0)) * 31;
        Function0<Unit> aVar2 = this.onVideoClick;
        int hashCode12 = (hashCode11 + (aVar2 != null ? aVar2.hashCode() : 0)) * 31;
        Function0<Unit> aVar3 = this.onSayHiClick;
        int hashCode13 = (hashCode12 + (aVar3 != null ? aVar3.hashCode() : 0)) * 31;
        Function0<Unit> aVar4 = this.onMoreClick;
        if (aVar4 != null) {
            i2 = aVar4.hashCode();
        }
        return hashCode13 + i2;
    }

    @Override
    public void i0(DiscoverFeedItemModel discoverFeedItemModel) {
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int i2) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public void T(EpoxyController controller) {
        super.T(controller);
        U(controller);
    }

    @Override
    public void handlePostBind(Object obj, int i2) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);
    }

    @Override
    public DiscoverFeedItemModel createNewHolder(ViewParent viewParent) {
        return new DiscoverFeedItemModel();
    }

    @Override
    public String toString() {
        StringBuilder builder = e.d.a.a.a.M("DiscoverFeedViewModel_{feedId=");
        builder.append(this.feedId);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", nickname=");
        builder.append(this.nickname);
        builder.append(", avatarurl=");
        builder.append(this.avatarUrl);
        builder.append(", canCheckDetail=");
        builder.append(this.canCheckDetail);
        builder.append(", sex=");
        builder.append(this.sex);
        builder.append(", basicInfoStr=");
        builder.append(this.basicInfoStr);
        builder.append(", imageUrlList=");
        builder.append(this.imageUrlList);
        builder.append(", showSayHiBtn=");
        builder.append(this.showSayHiBtn);
        builder.append(", canStartChat=");
        builder.append(this.canStartChat);
        builder.append(", timeStr=");
        builder.append(this.timeStr);
        builder.append(", viewCounts=");
        builder.append(this.viewCounts);
        builder.append(", thumbUpCount=");
        builder.append(this.thumbUpCount);
        builder.append(", thumbUpStatus=");
        builder.append(this.thumbUpStatus);
        builder.append(", vipStatus=");
        builder.append(this.vipStatus);
        builder.append(", humanAuthStatus=");
        builder.append(this.humanAuthStatus);
        builder.append(", canShowMore=");
        builder.append(this.canShowMore);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    // The chained names the profile controllers use; each hands on to the base setter (which marks
    // the model changed first) and returns this.
    @Override
    public DiscoverFeedModel id(Number... ids) { super.id(ids); return this; }

    public DiscoverFeedModel withNumbers(Number[] ids) { super.c0(ids); return this; }

    public DiscoverFeedModel feedId(long feedId) { setFeedId(feedId); return this; }

    public DiscoverFeedModel nickname(String nickname) { setNickname(nickname); return this; }

    public DiscoverFeedModel avatarUrl(String avatarUrl) { setAvatarUrl(avatarUrl); return this; }

    public DiscoverFeedModel content(String content) { setContent(content); return this; }

    public DiscoverFeedModel timeStr(String timeStr) { setTimeStr(timeStr); return this; }

    public DiscoverFeedModel viewCounts(long viewCounts) { setViewCounts(viewCounts); return this; }

    public DiscoverFeedModel thumbUpCount(long thumbUpCount) { setThumbUpCount(thumbUpCount); return this; }

    public DiscoverFeedModel thumbUpStatus(boolean thumbUpStatus) { setThumbUpStatus(thumbUpStatus); return this; }

    public DiscoverFeedModel imageUrlList(List<PhotoInfo> imageUrlList) { setImageUrlList(imageUrlList); return this; }

    public DiscoverFeedModel vipStatus(boolean vipStatus) { setVipStatus(vipStatus); return this; }

    public DiscoverFeedModel humanAuthStatus(boolean humanAuthStatus) { setHumanAuthStatus(humanAuthStatus); return this; }

    public DiscoverFeedModel showSayHiBtn(boolean showSayHiBtn) { setShowSayHiBtn(showSayHiBtn); return this; }

    public DiscoverFeedModel canCheckDetail(boolean canCheckDetail) { setCanCheckDetail(canCheckDetail); return this; }

    public DiscoverFeedModel canStartChat(boolean canStartChat) { setCanStartChat(canStartChat); return this; }

    public DiscoverFeedModel sex(int sex) { setSex(sex); return this; }

    public DiscoverFeedModel canShowMore(boolean canShowMore) { setCanShowMore(canShowMore); return this; }

    public DiscoverFeedModel basicInfoStr(String basicInfoStr) { setBasicInfoStr(basicInfoStr); return this; }

    public DiscoverFeedModel onThumbUpToggle(Function1 onThumbUpToggle) { setOnThumbUpToggle(onThumbUpToggle); return this; }

    @SuppressWarnings("unchecked")
    public DiscoverFeedModel setOnImageClick(Function1 onImageClick) { f0(); this.onImageClick = onImageClick; return this; }

    /**
     * Chained-name alias; it returns the same model as setOnImageClick.
     */
    public DiscoverFeedModel onImageClick(Function1 onImageClick) { return setOnImageClick(onImageClick); }

    public DiscoverFeedModel onMoreClick(Function0 onMoreClick) { setOnMoreClick(onMoreClick); return this; }
}
