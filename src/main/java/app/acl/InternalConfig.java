/*
 * Groups seven optional UrlResp entries, each bound to its own JSON key, and parcels them as a
 * fixed sequence. Every field may be null. writeToParcel writes an int flag before each entry: 1
 * followed by the UrlResp data, or 0 alone. InternalConfigCreator reads each flag before deciding
 * whether to call UrlResp.CREATOR. equals, hashCode, toString and the parcel layout all walk the
 * seven fields in declaration order.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

public final class InternalConfig implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<InternalConfig> CREATOR = new InternalConfigCreator();

    @com.google.gson.annotations.SerializedName("upload_image")
    public final UrlResp uploadImage;

    @com.google.gson.annotations.SerializedName("upload_voice")
    public final UrlResp uploadVoice;

    @com.google.gson.annotations.SerializedName("upload_video")
    public final UrlResp uploadVideo;

    @com.google.gson.annotations.SerializedName("point_log")
    public final UrlResp pointLog;

    @com.google.gson.annotations.SerializedName("buy_vip_page")
    public final UrlResp buyVipPage;

    @com.google.gson.annotations.SerializedName("buy_coin_page")
    public final UrlResp buyCoinPage;

    @com.google.gson.annotations.SerializedName("beauty_landing_page")
    public final UrlResp beautyLandingPage;

    /**
     * Builds an instance with all seven entries null; equals then matches any other all-null
     * instance, and hashCode returns 0.
     */
    public InternalConfig() {
        this(null, null, null, null, null, null, null);
    }

    public InternalConfig(UrlResp uploadImage, UrlResp uploadVoice, UrlResp uploadVideo, UrlResp pointLog, UrlResp buyVipPage, UrlResp buyCoinPage, UrlResp beautyLandingPage) {
        this.uploadImage = uploadImage;
        this.uploadVoice = uploadVoice;
        this.uploadVideo = uploadVideo;
        this.pointLog = pointLog;
        this.buyVipPage = buyVipPage;
        this.buyCoinPage = buyCoinPage;
        this.beautyLandingPage = beautyLandingPage;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof InternalConfig) {
                InternalConfig internalConfig = (InternalConfig) object;
                // Compares each field pair through l0.t.d.j.a and stops at the first pair for
                // which it returns false.
                if (l0.t.d.j.a(this.uploadImage, internalConfig.uploadImage) && l0.t.d.j.a(this.uploadVoice, internalConfig.uploadVoice) && l0.t.d.j.a(this.uploadVideo, internalConfig.uploadVideo) && l0.t.d.j.a(this.pointLog, internalConfig.pointLog) && l0.t.d.j.a(this.buyVipPage, internalConfig.buyVipPage) && l0.t.d.j.a(this.buyCoinPage, internalConfig.buyCoinPage) && l0.t.d.j.a(this.beautyLandingPage, internalConfig.beautyLandingPage)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        UrlResp urlResp = this.uploadImage;
        int i = 0;
        // Each step multiplies the running total by 31 before adding the next field's hash, with
        // null counting as 0. With only uploadImage set, to hash h, the result is h*31^6, computed
        // in int arithmetic that wraps on overflow.
        int hashCode = (urlResp != null ? urlResp.hashCode() : 0) * 31;
        UrlResp urlResp2 = this.uploadVoice;
        int hashCode2 = (hashCode + (urlResp2 != null ? urlResp2.hashCode() : 0)) * 31;
        UrlResp urlResp3 = this.uploadVideo;
        int hashCode3 = (hashCode2 + (urlResp3 != null ? urlResp3.hashCode() : 0)) * 31;
        UrlResp urlResp4 = this.pointLog;
        int hashCode4 = (hashCode3 + (urlResp4 != null ? urlResp4.hashCode() : 0)) * 31;
        UrlResp urlResp5 = this.buyVipPage;
        int hashCode5 = (hashCode4 + (urlResp5 != null ? urlResp5.hashCode() : 0)) * 31;
        UrlResp urlResp6 = this.buyCoinPage;
        int hashCode6 = (hashCode5 + (urlResp6 != null ? urlResp6.hashCode() : 0)) * 31;
        UrlResp urlResp7 = this.beautyLandingPage;
        if (urlResp7 != null) {
            i = urlResp7.hashCode();
        }
        return hashCode6 + i;
    }

    @Override
    public String toString() {
        // The labels in this output end in Url and differ from the field names, so searches over
        // logged output must use these labels.
        StringBuilder builder = new StringBuilder("InternalConfig(uploadImageUrl=");
        builder.append(this.uploadImage);
        builder.append(", uploadVoiceUrl=");
        builder.append(this.uploadVoice);
        builder.append(", uploadVideoUrl=");
        builder.append(this.uploadVideo);
        builder.append(", pointLogUrl=");
        builder.append(this.pointLog);
        builder.append(", buyVipPageUrl=");
        builder.append(this.buyVipPage);
        builder.append(", buyCoinPageUrl=");
        builder.append(this.buyCoinPage);
        builder.append(", beautyLandingUrl=");
        builder.append(this.beautyLandingPage);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        // The flag before each entry tells the reader whether UrlResp data follows. For example,
        // with only pointLog set the parcel holds 0, 0, 0, 1, the pointLog data, then 0, 0, 0.
        UrlResp urlResp = this.uploadImage;
        if (urlResp != null) {
            parcel.writeInt(1);
            urlResp.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        UrlResp urlResp2 = this.uploadVoice;
        if (urlResp2 != null) {
            parcel.writeInt(1);
            urlResp2.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        UrlResp urlResp3 = this.uploadVideo;
        if (urlResp3 != null) {
            parcel.writeInt(1);
            urlResp3.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        UrlResp urlResp4 = this.pointLog;
        if (urlResp4 != null) {
            parcel.writeInt(1);
            urlResp4.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        UrlResp urlResp5 = this.buyVipPage;
        if (urlResp5 != null) {
            parcel.writeInt(1);
            urlResp5.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        UrlResp urlResp6 = this.buyCoinPage;
        if (urlResp6 != null) {
            parcel.writeInt(1);
            urlResp6.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        UrlResp urlResp7 = this.beautyLandingPage;
        if (urlResp7 != null) {
            parcel.writeInt(1);
            urlResp7.writeToParcel(parcel, 0);
            // Returns after the last entry so that the 0 flag below is written only when
            // beautyLandingPage is null.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class InternalConfigCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            // Arguments are evaluated left to right, so each readInt flag is consumed just before
            // the UrlResp it guards, matching the interleaved write order. Reading all the flags
            // first would misalign the stream.
            return new InternalConfig(parcel.readInt() != 0 ? UrlResp.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? UrlResp.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? UrlResp.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? UrlResp.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? UrlResp.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? UrlResp.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? UrlResp.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public Object[] newArray(int i) {
            // Returns an array of i null slots for callers that rebuild arrays of this type.
            return new InternalConfig[i];
        }
    }
}
