/*
 * One entry of a header list, read from JSON through its SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel and HeaderItemCreator.createFromParcel walk
 * the fields in the same fixed order, and the nested FloatViewModel is preceded by a presence
 * flag. Any field that is added or reordered must therefore change in both places together.
 * equals, hashCode and toString cover all ten fields.
 */
package app.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderItem implements Parcelable {
    public static final Parcelable.Creator<HeaderItem> CREATOR = new HeaderItemCreator();
    @SerializedName("id")
    public final int id;
    @SerializedName("background_image_url")
    public final String backgroundImageUrl;
    @SerializedName("front_image_url")
    public final String frontImageUrl;
    @SerializedName("title")
    public final String title;
    @SerializedName("sub_title")
    public final String subTitle;
    @SerializedName("jump_router_info")
    public final String jumpRouterInfo;
    @SerializedName("title_text_color")
    public final String titleTextColor;
    @SerializedName("sub_title_text_color")
    public final String subTitleTextColor;
    /**
     * The nested popover model is the only field that is neither a String nor the id, and it is
     * the only one parceled behind a flag.
     */
    @SerializedName("popover")
    public final FloatViewModel floatView;
    @SerializedName("sn")
    public final String sn;

    /**
     * Rebuilds an item by reading, in this order: the int id; seven strings from
     * backgroundImageUrl through subTitleTextColor; the flag int; the FloatViewModel when that
     * flag is non-zero; and finally sn.
     */
    public static final class HeaderItemCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            int readInt = parcel.readInt();
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            String readString3 = parcel.readString();
            String readString4 = parcel.readString();
            String readString5 = parcel.readString();
            String readString6 = parcel.readString();
            String readString7 = parcel.readString();
            FloatViewModel createFromParcel;
            // Any non-zero flag means a FloatViewModel follows. Zero means the slot is absent, and
            // the reader moves straight on to sn.
            if (parcel.readInt() != 0) {
                createFromParcel = FloatViewModel.CREATOR.createFromParcel(parcel);
            } else {
                createFromParcel = null;
            }
            // sn is read inside the argument list, after the FloatViewModel, because Java
            // evaluates arguments left to right. This keeps sn last in the stream, matching
            // writeToParcel.
            return new HeaderItem(readInt, readString, readString2, readString3, readString4, readString5, readString6, readString7, createFromParcel, parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new HeaderItem[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores the arguments unchanged. Six of them are first passed with their names to l0.t.d.j.e;
     * id, titleTextColor, subTitleTextColor and floatViewModel are not.
     */
    public HeaderItem(int i, String str, String str2, String str3, String str4, String str5, String str6, String str7, FloatViewModel floatViewModel, String str8) {
        l0.t.d.j.e(str, "backgroundImageUrl");
        l0.t.d.j.e(str2, "frontImageUrl");
        l0.t.d.j.e(str3, "title");
        l0.t.d.j.e(str4, "subTitle");
        l0.t.d.j.e(str5, "jumpRouterInfo");
        l0.t.d.j.e(str8, "sn");
        this.id = i;
        this.backgroundImageUrl = str;
        this.frontImageUrl = str2;
        this.title = str3;
        this.subTitle = str4;
        this.jumpRouterInfo = str5;
        this.titleTextColor = str6;
        this.subTitleTextColor = str7;
        this.floatView = floatViewModel;
        this.sn = str8;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HeaderItem) {
            HeaderItem headerItem = (HeaderItem) obj;
            // Fields are compared one by one with Intrinsics.areEqual, which treats two nulls as
            // equal, and the first mismatch ends the check with false.
            if (this.id == headerItem.id && Intrinsics.areEqual(this.backgroundImageUrl, headerItem.backgroundImageUrl) && Intrinsics.areEqual(this.frontImageUrl, headerItem.frontImageUrl) && Intrinsics.areEqual(this.title, headerItem.title) && Intrinsics.areEqual(this.subTitle, headerItem.subTitle) && Intrinsics.areEqual(this.jumpRouterInfo, headerItem.jumpRouterInfo) && Intrinsics.areEqual(this.titleTextColor, headerItem.titleTextColor) && Intrinsics.areEqual(this.subTitleTextColor, headerItem.subTitleTextColor) && Intrinsics.areEqual(this.floatView, headerItem.floatView) && Intrinsics.areEqual(this.sn, headerItem.sn)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fold with multiplier 31: start from id*31, then for each reference field add its hash (0
        // when null) and multiply by 31. sn is the exception: it is added last with no final
        // multiply. For example, id 1 with every other field null gives 31 multiplied through
        // eight more steps, which is 31^9; that overflows int and wraps as Java int arithmetic
        // does.
        int i = this.id * 31;
        String str = this.backgroundImageUrl;
        int i2 = 0;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        str = this.frontImageUrl;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.title;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.subTitle;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.jumpRouterInfo;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.titleTextColor;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.subTitleTextColor;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        FloatViewModel floatViewModel = this.floatView;
        hashCode = (hashCode + (floatViewModel != null ? floatViewModel.hashCode() : 0)) * 31;
        String str2 = this.sn;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("HeaderItemModel(id=");
        sb.append(this.id);
        sb.append(", backgroundImageUrl=");
        sb.append(this.backgroundImageUrl);
        sb.append(", frontImageUrl=");
        sb.append(this.frontImageUrl);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subTitle=");
        sb.append(this.subTitle);
        sb.append(", jumpRouterInfo=");
        sb.append(this.jumpRouterInfo);
        sb.append(", titleTextColor=");
        sb.append(this.titleTextColor);
        sb.append(", subTitleTextColor=");
        sb.append(this.subTitleTextColor);
        sb.append(", floatView=");
        sb.append(this.floatView);
        sb.append(", sn=");
        sb.append(this.sn);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.backgroundImageUrl);
        parcel.writeString(this.frontImageUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.subTitle);
        parcel.writeString(this.jumpRouterInfo);
        parcel.writeString(this.titleTextColor);
        parcel.writeString(this.subTitleTextColor);
        FloatViewModel floatViewModel = this.floatView;
        // Writes 1 followed by the nested model, or 0 alone, so the reader knows whether to parse
        // a FloatViewModel. The nested model is written with flags 0 rather than the incoming i.
        if (floatViewModel != null) {
            parcel.writeInt(1);
            floatViewModel.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.sn);
    }
}
