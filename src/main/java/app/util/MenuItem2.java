/*
 * Holds one menu entry parsed by Gson from JSON keys such as icon_url and more_text, and carries
 * it between Android components as a Parcelable. writeToParcel writes the seven strings in a fixed
 * order, and MenuItemCreator reads them back in that same order into the constructor. equals and
 * hashCode cover all seven fields and treat two nulls as equal.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem2 implements Parcelable {
    /**
     * Android looks up this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<MenuItem2> CREATOR = new MenuItemCreator();
    @com.google.gson.annotations.SerializedName("icon_url")
    public final String iconUrl;
    @com.google.gson.annotations.SerializedName("title")
    public final String title;
    @com.google.gson.annotations.SerializedName("path")
    public final String path;
    @com.google.gson.annotations.SerializedName("more_text")
    public final String moreText;
    @com.google.gson.annotations.SerializedName("key_word")
    public final String keyWord;
    @com.google.gson.annotations.SerializedName("more_text_color")
    public final String moreTextColor;
    @com.google.gson.annotations.SerializedName("keyword_color")
    public final String keyWordColor;

    public static final class MenuItemCreator implements Creator<MenuItem2> {
        @Override
        public MenuItem2 createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The argument order must match the write order in writeToParcel. Swapping two writes
            // or reads would put, for example, the title into iconUrl without any error.
            return new MenuItem2(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public MenuItem2[] newArray(int size) {
            // Array slots start as null for the caller to fill.
            return new MenuItem2[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Each writeString here pairs with one readString in createFromParcel, so a new field must
        // be added at the same spot in both.
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.path);
        parcel.writeString(this.moreText);
        parcel.writeString(this.keyWord);
        parcel.writeString(this.moreTextColor);
        parcel.writeString(this.keyWordColor);
    }

    /**
     * iconUrl, title and path must be non-null, while the other four may be null. A parcel holding
     * null for one of the three makes createFromParcel throw here.
     */
    public MenuItem2(String iconUrl, String title, String path, String more_text, String keyWord, String more_text_color, String keyword_color) {
        Intrinsics.checkParameterIsNotNull(iconUrl, "iconUrl");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(path, "path");
        this.iconUrl = iconUrl;
        this.title = title;
        this.path = path;
        this.moreText = more_text;
        this.keyWord = keyWord;
        this.moreTextColor = more_text_color;
        this.keyWordColor = keyword_color;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise the other object must be a MenuItem2 with
        // all seven fields equal.
        if (this != o) {
            if (o instanceof MenuItem2) {
                MenuItem2 other = (MenuItem2) o;
                if (Intrinsics.areEqual(iconUrl, other.iconUrl) && Intrinsics.areEqual(title, other.title)
                        && Intrinsics.areEqual(path, other.path) && Intrinsics.areEqual(moreText, other.moreText)
                        && Intrinsics.areEqual(keyWord, other.keyWord)
                        && Intrinsics.areEqual(moreTextColor, other.moreTextColor)
                        && Intrinsics.areEqual(keyWordColor, other.keyWordColor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String iconUrl = this.iconUrl;
        // Folds the seven field hashes as h × 31 + next, with null counted as 0. For example,
        // iconUrl hash 1, title hash 2 and the other five 0 give 33 × 31^5 = 944761983; larger
        // sums wrap around in int arithmetic.
        int result = (iconUrl != null ? iconUrl.hashCode() : 0) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String path = this.path;
        result = (result + (path != null ? path.hashCode() : 0)) * 31;
        String moreText = this.moreText;
        result = (result + (moreText != null ? moreText.hashCode() : 0)) * 31;
        String keyWord = this.keyWord;
        result = (result + (keyWord != null ? keyWord.hashCode() : 0)) * 31;
        String moreTextColor = this.moreTextColor;
        result = (result + (moreTextColor != null ? moreTextColor.hashCode() : 0)) * 31;
        String keyWordColor = this.keyWordColor;
        return result + (keyWordColor != null ? keyWordColor.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MenusItem(iconUrl=" + this.iconUrl + ", title=" + this.title + ", path=" + this.path + ", moreText=" + this.moreText + ", keyWord=" + this.keyWord + ", moreTextColor=" + this.moreTextColor + ", keyWordColor=" + this.keyWordColor + ")";
    }

}
