/*
 * Carries one thumb-up record: the sn string, a feed id, the liking user, a time and an optional
 * FeedItem, with JSON keys set by Gson SerializedName annotations. It moves between Android
 * components as a Parcelable. writeToParcel emits the fields in a fixed order and
 * FeedsThumbUpModelCreator reads them back in that same order, so both sides must change together.
 * equals, hashCode and toString cover all five fields.
 */
package app.discover.feed;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UserInfo;
import l0.t.d.j;

public final class FeedsThumbUpModel implements Parcelable {
    @com.google.gson.annotations.SerializedName("sn")
    public final String sn;
    @com.google.gson.annotations.SerializedName("feed_id")
    public final long feedId;
    @com.google.gson.annotations.SerializedName("user_info")
    public final UserInfo userInfo;
    @com.google.gson.annotations.SerializedName("time")
    public final long thumbUpTime;
    @com.google.gson.annotations.SerializedName("feed_info")
    public final FeedItem feedsModel;
    /**
     * Parcel entry point used by Android and by FeedsThumbUpResp's creator when it rebuilds each
     * list element.
     */
    public static final Parcelable.Creator<FeedsThumbUpModel> CREATOR = new FeedsThumbUpModelCreator();

    public static final class FeedsThumbUpModelCreator implements Parcelable.Creator<FeedsThumbUpModel> {
        @Override
        public FeedsThumbUpModel createFromParcel(Parcel parcel) {
            j.e(parcel, "in");
            // Arguments are read in writeToParcel's order. The int before feedsModel is its
            // presence flag, so 0 yields null and any other value reads a FeedItem from the bytes
            // that follow.
            return new FeedsThumbUpModel(parcel.readString(), parcel.readLong(), (UserInfo) parcel.readParcelable(FeedsThumbUpModel.class.getClassLoader()), parcel.readLong(), parcel.readInt() != 0 ? FeedItem.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public FeedsThumbUpModel[] newArray(int i) {
            return new FeedsThumbUpModel[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FeedsThumbUpModel(String sn, long feedId, UserInfo userInfo, long thumbUpTime, FeedItem feedsModel) {
        j.e(sn, "sn");
        j.e(userInfo, "userInfo");
        this.sn = sn;
        this.feedId = feedId;
        this.userInfo = userInfo;
        this.thumbUpTime = thumbUpTime;
        this.feedsModel = feedsModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FeedsThumbUpModel) {
                FeedsThumbUpModel other = (FeedsThumbUpModel) obj;
                // Two records are equal only when all five fields match, the nullable feedsModel
                // included.
                if (j.a(this.sn, other.sn) && this.feedId == other.feedId && j.a(this.userInfo, other.userInfo) && this.thumbUpTime == other.thumbUpTime && j.a(this.feedsModel, other.feedsModel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String sn = this.sn;
        // Fields are combined in declaration order, multiplying the running total by 31 before
        // each next field is added; a null reference field adds 0.
        int i = (((sn != null ? sn.hashCode() : 0) * 31) + Long.hashCode(this.feedId)) * 31;
        UserInfo userInfo = this.userInfo;
        int hashCode = (((i + (userInfo != null ? userInfo.hashCode() : 0)) * 31) + Long.hashCode(this.thumbUpTime)) * 31;
        FeedItem feedsModel = this.feedsModel;
        return hashCode + (feedsModel != null ? feedsModel.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FeedsThumbUpModel(sn=");
        sb.append(this.sn);
        sb.append(", feedId=");
        sb.append(this.feedId);
        sb.append(", userInfo=");
        sb.append(this.userInfo);
        sb.append(", thumbUpTime=");
        sb.append(this.thumbUpTime);
        sb.append(", feedsModel=");
        sb.append(this.feedsModel);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        j.e(parcel, "parcel");
        parcel.writeString(this.sn);
        parcel.writeLong(this.feedId);
        // userInfo goes in as a Parcelable with the caller's flags and is read back with this
        // class's class loader.
        parcel.writeParcelable(this.userInfo, i);
        parcel.writeLong(this.thumbUpTime);
        FeedItem feedsModel = this.feedsModel;
        // Writes 1 followed by the item, or a lone 0 when it is absent, which matches the flag the
        // creator checks.
        if (feedsModel != null) {
            parcel.writeInt(1);
            feedsModel.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }
}
