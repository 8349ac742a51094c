/*
 * Holds a list of strings read from the "list" JSON key and carries it across Android Parcels.
 * writeToParcel writes the list with writeStringList and the creator rebuilds it with
 * createStringArrayList, so these two calls must stay paired. Equality and hash depend on the list
 * alone.
 */
package app.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DanmuListResp implements Parcelable {
    public static final Parcelable.Creator<DanmuListResp> CREATOR = new DanmuListRespCreator();
    @SerializedName("list")
    public final List<String> list;

    public static final class DanmuListRespCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            return new DanmuListResp(parcel.createStringArrayList());
        }

        @Override
        public Object[] newArray(int i) {
            return new DanmuListResp[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The no-argument constructor leaves list null, so equals matches only other instances whose
     * list is also null, and hashCode returns 0.
     */
    public DanmuListResp() {
        this.list = null;
    }

    public DanmuListResp(List<String> list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DanmuListResp) {
            return Intrinsics.areEqual(this.list, ((DanmuListResp) obj).list);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null list contributes 0, which agrees with equals treating two null lists as equal
        // through Intrinsics.areEqual.
        List<String> list = this.list;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("VideoMatchDanmuListResp(list=").append(this.list).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        parcel.writeStringList(this.list);
    }
}
