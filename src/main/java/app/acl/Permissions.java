/*
 * Parcelable record of seven PermissionInfo entries, each read from its own JSON key through Gson.
 * Equality compares all seven null-safely, and hashing combines them in declaration order.
 * writeToParcel writes the entries one after another with no length or null marker. The creator
 * reads them back in the same fixed order, so both sides must list the fields identically.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Permissions implements Parcelable {
    @SerializedName("add_friend")
    public final PermissionInfo addFriend;
    @SerializedName("view_contact")
    public final PermissionInfo viewContact;
    @SerializedName("call")
    public final PermissionInfo call;
    @SerializedName("view_back")
    public final PermissionInfo viewBack;
    @SerializedName("view_photo")
    public final PermissionInfo viewPhoto;
    @SerializedName("video")
    public final PermissionInfo video;
    @SerializedName("party_top")
    public final PermissionInfo partyTop;
    /**
     * Stores the seven entries as given without checks; writeToParcel calls each one directly, so
     * all must be non-null before the object is parcelled.
     */
    public Permissions(PermissionInfo addFriend, PermissionInfo viewContact,
                       PermissionInfo call, PermissionInfo viewBack,
                       PermissionInfo viewPhoto, PermissionInfo video, PermissionInfo partyTop
                       ) {
        this.addFriend = addFriend;
        this.viewContact = viewContact;
        this.call = call;
        this.viewBack = viewBack;
        this.viewPhoto = viewPhoto;
        this.video = video;
        this.partyTop = partyTop;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Permissions) {
                Permissions o = (Permissions) other;
                // Intrinsics.areEqual counts two nulls as equal and otherwise uses equals, so a
                // null entry matches only another null.
                if (Intrinsics.areEqual(this.addFriend, o.addFriend) &&
                        Intrinsics.areEqual(this.viewContact, o.viewContact) &&
                        Intrinsics.areEqual(this.call, o.call) &&
                        Intrinsics.areEqual(this.viewBack, o.viewBack) &&
                        Intrinsics.areEqual(this.viewPhoto, o.viewPhoto) &&
                        Intrinsics.areEqual(this.video, o.video) &&
                        Intrinsics.areEqual(this.partyTop, o.partyTop)) {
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
        PermissionInfo head = this.addFriend;
        int result;
        // Each step adds a field's hash, 0 for null, and multiplies by 31. With only addFriend
        // set, hashing to h, the result is h times 31 to the sixth, with int overflow wrapping.
        int base = (head != null ? head.hashCode() : 0) * 31;
        PermissionInfo field = this.viewContact;
        result = (base + (field != null ? field.hashCode() : 0)) * 31;
        field = this.call;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.viewBack;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.viewPhoto;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.video;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.partyTop;
        return result + (field != null ? field.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Permissions(addFriend=" + this.addFriend + ", viewContact=" + this.viewContact + ", call=" + this.call + ", viewBack=" + this.viewBack + ", viewPhoto=" + this.viewPhoto + ", video=" + this.video + ", partyTop=" + this.partyTop + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each entry writes itself with flags 0, ignoring the flags passed in, and nothing
        // separates one entry from the next.
        addFriend.writeToParcel(parcel, 0);
        viewContact.writeToParcel(parcel, 0);
        call.writeToParcel(parcel, 0);
        viewBack.writeToParcel(parcel, 0);
        viewPhoto.writeToParcel(parcel, 0);
        video.writeToParcel(parcel, 0);
        partyTop.writeToParcel(parcel, 0);
    }

    /**
     * CREATOR is the static field Android's Parcelable machinery uses to rebuild instances from a
     * parcel.
     */
    public static final Creator<Permissions> CREATOR = new PermissionsCreator();

    public static final class PermissionsCreator implements Creator {
        @Override
        public final Permissions createFromParcel(Parcel in) {
            // Each call consumes one PermissionInfo's bytes from the parcel's current position, so
            // the order of these reads decides which value lands in which field.
            PermissionInfo addFriend = PermissionInfo.CREATOR.createFromParcel(in);
            PermissionInfo viewContact = PermissionInfo.CREATOR.createFromParcel(in);
            PermissionInfo call = PermissionInfo.CREATOR.createFromParcel(in);
            PermissionInfo viewBack = PermissionInfo.CREATOR.createFromParcel(in);
            PermissionInfo viewPhoto = PermissionInfo.CREATOR.createFromParcel(in);
            PermissionInfo video = PermissionInfo.CREATOR.createFromParcel(in);
            PermissionInfo partyTop = PermissionInfo.CREATOR.createFromParcel(in);
            return new Permissions(addFriend, viewContact, call, viewBack, viewPhoto, video, partyTop);
        }

        @Override
        public final Permissions[] newArray(int size) {
            // Returns a null-filled array of the given size.
            return new Permissions[size];
        }
    }
}
