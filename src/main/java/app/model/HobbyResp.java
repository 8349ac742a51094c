/*
 * Wraps the list of hobby categories returned in JSON under the key list. It parcels the list as a
 * presence flag, a size and each Hobby's full layout, then rebuilds it in the same order, so null
 * and empty lists are kept apart.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hobby resp.
 */
public final class HobbyResp implements Parcelable {

    @SerializedName("list")
    public final List<Hobby> hobbies;

    public HobbyResp() {
        // Delegates with a null list, so an instance made this way has hashCode 0 and writes only
        // the flag 0.
        this(null);
    }

    public HobbyResp(List<Hobby> list) {
        this.hobbies = list;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HobbyResp) {
                HobbyResp that = (HobbyResp) o;
                if (Intrinsics.areEqual(this.hobbies, that.hobbies)) {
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
        List<Hobby> list = this.hobbies;
        // Uses the list's own hash, which depends on element order.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "HobbyResp(list=" + this.hobbies + ')';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.hobbies != null) {
            // presence flag, then the size and each element's own fields
            dest.writeInt(1);
            dest.writeInt(this.hobbies.size());
            for (Hobby hobby : this.hobbies) {
                hobby.writeToParcel(dest, 0);
            }
            // Returns right after the elements, so the trailing flag 0 is written only for a null
            // list.
            return;
        }
        dest.writeInt(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HobbyResp> CREATOR = new CreatorImpl();

    public static final class CreatorImpl implements Creator<HobbyResp> {

        @Override
        public HobbyResp createFromParcel(Parcel source) {
            ArrayList<Hobby> hobbies;
            if (source.readInt() != 0) {
                int size = source.readInt();
                hobbies = new ArrayList<>(size);
                // Reads exactly size Hobby records, each consuming its three strings, item list
                // and selected list before the next starts.
                for (; size != 0; size--) {
                    hobbies.add(Hobby.CREATOR.createFromParcel(source));
                }
            } else {
                hobbies = null;
            }
            return new HobbyResp(hobbies);
        }

        @Override
        public HobbyResp[] newArray(int size) {
            return new HobbyResp[size];
        }
    }
}
