/*
 * Holds one clickable keyword range inside a notice's text: a start and end index, a highlight
 * color string and a path, filled from JSON through the Gson field names and passed between
 * Android components as a Parcel. writeToParcel writes the four fields in the order int, int,
 * string, string, and the nested creator reads them back in that same order, so the two must
 * change together. NoticeModel's parcel code writes and reads whole lists of these objects through
 * these two methods.
 */
package app.session.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import l0.t.d.j;

public final class ClickKeyWords implements Parcelable {
    public static final Creator<ClickKeyWords> CREATOR = new ClickKeyWordsCreator();
    @SerializedName("start_index")
    public final int startIndex;
    @SerializedName("end_index")
    public final int endIndex;
    @SerializedName("high_light_color")
    public final String highLightColor;
    @SerializedName("path")
    public final String path;

    public static final class ClickKeyWordsCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            j.e(parcel, "in");
            // Java evaluates arguments left to right, so the first readInt becomes startIndex and
            // the second endIndex, matching the write order.
            return new ClickKeyWords(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new ClickKeyWords[i];
        }
    }

    public ClickKeyWords() {
        // Defaults are an empty 0..0 range with an empty color and path.
        this(0, 0, "", "");
    }

    public ClickKeyWords(int startIndex, int endIndex, String highLightColor, String path) {
        j.e(highLightColor, "highLightColor");
        j.e(path, "path");
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.highLightColor = highLightColor;
        this.path = path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ClickKeyWords) {
                ClickKeyWords other = (ClickKeyWords) obj;
                if (this.startIndex == other.startIndex && this.endIndex == other.endIndex
                        && j.a(this.highLightColor, other.highLightColor) && j.a(this.path, other.path)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with 31 in the same order equals compares them, so equal objects hash
        // equal; start 2, end 5, null color and path gives ((2*31+5)*31+0)*31+0 = 64387.
        return ((((this.startIndex * 31 + this.endIndex) * 31) + (this.highLightColor != null ? this.highLightColor.hashCode() : 0)) * 31) +
                (this.path != null ? this.path.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ClickKeyWords(keywordsStartIndex=" + this.startIndex + ", keywordsEndIndex=" + this.endIndex + ", highLightColor=" + this.highLightColor + ", path=" + this.path + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");
        parcel.writeInt(this.startIndex);
        parcel.writeInt(this.endIndex);
        parcel.writeString(this.highLightColor);
        parcel.writeString(this.path);
    }
}
