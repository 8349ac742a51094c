/*
 * Parcelable value carrying a single user id, read from the JSON key userId through Gson's
 * SerializedName. Equality and hashing use only that id. The parcel form is that one long, written
 * by writeToParcel and read back by the nested creator.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CustomService implements Parcelable {
        @SerializedName("userId")
        public final long userId;

        public CustomService() {
            // Without an argument the id is 0.
            this.userId = 0L;
        }

        public CustomService(long  userId) {
            this.userId = userId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof CustomService) {
                    if (this.userId == ((CustomService)other).userId) {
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
            long  id= this.userId;
            // Long.hashCode XORs the high and low 32 bits, so small ids hash to themselves; for
            // example, 5 gives 5.
            final int result= Long.hashCode(id);
            return result;
        }

        @Override
        public String toString() {
            return "CustomService(userId=" + userId + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            long id = this.userId;
            // Only the id is written, as one long, and createFromParcel reads exactly that long
            // back.
            parcel.writeLong(id);
        }

        public static final Creator<CustomService> CREATOR = new CustomServiceCreator();

        public static final class CustomServiceCreator implements Creator {
            @Override
            public final CustomService createFromParcel(Parcel in) {
                CustomService service;
                service = new CustomService( in.readLong());
                return service;
            }

            @Override
            public final CustomService[] newArray(int size) {
                // Returns an array of the given size with every slot null.
                return new CustomService[size];
            }
        }

}
