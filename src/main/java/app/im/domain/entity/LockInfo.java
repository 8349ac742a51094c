/*
 * Immutable lock state, made of a locked flag, a LockType and a message, with value equality and
 * Parcelable support. writeToParcel and ParcelCreator must keep the same field order.
 */
package app.im.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class LockInfo implements Parcelable {
    public static final Creator<LockInfo> CREATOR = new ParcelCreator();
    public final boolean isLocked;
    public final LockType lockType;
    public final String lockMessage;

    public LockInfo(boolean isLocked, LockType lockType, String lockMessage) {
        this.isLocked = isLocked;
        this.lockType = lockType;
        this.lockMessage = lockMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LockInfo) {
            LockInfo lockInfo = (LockInfo) obj;
            return this.isLocked == lockInfo.isLocked && Objects.equals(this.lockType, lockInfo.lockType) && Objects.equals(this.lockMessage, lockInfo.lockMessage);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the three fields with multiplier 31, using 1/0 for the flag and 0 for null
        // fields, so equal objects hash alike.
        int result = (this.isLocked ? 1 : 0) * 31;
        LockType lockType = this.lockType;
        result = (result + (lockType != null ? lockType.hashCode() : 0)) * 31;
        String lockMessage = this.lockMessage;
        return result + (lockMessage != null ? lockMessage.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LockInfo(isLock=");
        builder.append(this.isLocked);
        builder.append(", lockType=");
        builder.append(this.lockType);
        builder.append(", lockMessage=");
        builder.append(this.lockMessage);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag is written as int 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(this.isLocked ? 1 : 0);
        // lockType is written by enum name, so it must be non-null here; createFromParcel turns
        // the name back into the constant with LockType.valueOf.
        parcel.writeString(this.lockType.name());
        parcel.writeString(this.lockMessage);
    }

    public static final class ParcelCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Arguments evaluate left to right, so the flag, the type name and the message are
            // read in the order they were written.
            return new LockInfo(parcel.readInt() != 0, LockType.valueOf(parcel.readString()), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new LockInfo[i];
        }
    }
}
