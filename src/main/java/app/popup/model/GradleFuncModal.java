/*
 * Carries one privilege entry, a title and an icon URL, which Gson fills from the JSON keys and
 * which travels between Android components as a Parcelable. The parcel holds no field names, so
 * writeToParcel and GradleFuncModalCreator must keep the same order: title, then iconUrl. equals,
 * hashCode and toString work on both fields by value, and null is allowed in each.
 */
package app.popup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * 升级特权
 */
public final class GradleFuncModal implements Parcelable {

    @SerializedName("title")
    public final String title;

    /**
     * 特权图标
     */
    @SerializedName("icon")
    public final String iconUrl;
    public static final Creator<GradleFuncModal> CREATOR = new GradleFuncModalCreator();

    /**
     * Leaves both fields null, and Gson can use this no-arg constructor when it builds an instance
     * from JSON.
     */
    public GradleFuncModal() {
        this(null, null);
    }

    public GradleFuncModal(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.iconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof GradleFuncModal) {
                GradleFuncModal gradleFuncModal = (GradleFuncModal) other;
                if (Intrinsics.areEqual(this.title, gradleFuncModal.title) && Intrinsics.areEqual(this.iconUrl, gradleFuncModal.iconUrl)) {
                    return true;
                }
            }

            return false;
        }
    }

    public int hashCode() {
        String value = this.title;
        // Example: title "A" (hash 65) and iconUrl null give 65 * 31 + 0 = 2015.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.iconUrl;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GradleFuncModal(title=" + this.title + ", iconUrl=" + this.iconUrl + ")";
    }



    public static final class GradleFuncModalCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the first read fills title and the second
            // fills iconUrl, in the order writeToParcel wrote them.
            return new GradleFuncModal(parcel.readString(), parcel.readString());
        }

        public GradleFuncModal[] newArray(int size) {
            return new GradleFuncModal[size];
        }
    }
}
