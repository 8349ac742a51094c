/*
 * Holds the four string fields of a not-ready reason response, read from JSON by Gson and carried
 * across Android components as a Parcelable. The no-argument constructor yields an instance whose
 * four fields are all empty strings. The parcel holds the four strings in declaration order, and
 * NotReadyReasonRespCreator reads them back in the same order.
 */
package app.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class NotReadyReasonResp implements Parcelable {

    @SerializedName("image_url")
    public final String imageUrl;
    @SerializedName("content_html")
    public final String contentHtml;
    @SerializedName("pos_btn_text")
    public final String posBtnText;
    @SerializedName("jump_router_info")
    public final String jumpRouterInfo;

    public NotReadyReasonResp(String imageUrl, String contentHtml, String posBtnText, String jumpRouterInfo) {
        j.e(imageUrl, "imageUrl");
        j.e(contentHtml, "contentHtml");
        j.e(posBtnText, "posBtnText");
        j.e(jumpRouterInfo, "jumpRouterInfo");
        this.imageUrl = imageUrl;
        this.contentHtml = contentHtml;
        this.posBtnText = posBtnText;
        this.jumpRouterInfo = jumpRouterInfo;
    }

    /**
     * When Gson uses this constructor, fields missing from the JSON keep these empty strings
     * instead of becoming null.
     */
    public NotReadyReasonResp() {
        this("", "", "", "");
    }

    @Override
    public boolean equals(Object other) {
        // Returns true for the same instance. Otherwise, only another NotReadyReasonResp whose
        // four fields all match under j.a is equal, and null fails the instanceof test.
        if (this != other) {
            if (other instanceof NotReadyReasonResp) {
                NotReadyReasonResp resp = (NotReadyReasonResp) other;
                if (j.a(this.imageUrl, resp.imageUrl) && j.a(this.contentHtml, resp.contentHtml) && j.a(this.posBtnText, resp.posBtnText) && j.a(this.jumpRouterInfo, resp.jumpRouterInfo)) {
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
        // A 31-based hash over the four fields in declaration order, with 0 for null. For example,
        // field hashes 1, 0, 0, 0 give ((1 * 31 + 0) * 31 + 0) * 31 + 0 = 29791.
        return (((this.imageUrl != null ? this.imageUrl.hashCode() : 0) * 31
                + (this.contentHtml != null ? this.contentHtml.hashCode() : 0)) * 31
                + (this.posBtnText != null ? this.posBtnText.hashCode() : 0)) * 31
                + (this.jumpRouterInfo != null ? this.jumpRouterInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NotReadyReasonResp(imageUrl=" + this.imageUrl + ", contentHtml=" + this.contentHtml + ", posBtnText=" + this.posBtnText + ", jumpRouterInfo=" + this.jumpRouterInfo + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");

        // This order must match the four readString calls in the creator.
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.contentHtml);
        parcel.writeString(this.posBtnText);
        parcel.writeString(this.jumpRouterInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class NotReadyReasonRespCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            j.e(in, "in");
            // Arguments are evaluated left to right, so each readString lands in the parameter it
            // was written from.
            return new NotReadyReasonResp(

                in.readString(),

                in.readString(),

                in.readString(),

                in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new NotReadyReasonResp[size];
        }
    }

    /**
     * The static CREATOR field that Parcelable requires for rebuilding instances.
     */
    public static final Parcelable.Creator<NotReadyReasonResp> CREATOR = new NotReadyReasonRespCreator();
}
