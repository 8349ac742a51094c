/*
 * Wraps the list of reply messages found under the JSON key "item_list" and moves it through an
 * Android Parcel. The layout is a presence flag, then the size, then each HelloReplyModel written
 * inline. The creator reads it back in that order, so a null list stays null and an empty list
 * stays empty. equals and hashCode depend only on the list, so they follow HelloReplyModel's own
 * field-by-field equality.
 */
package app.chat.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import l0.t.d.j;

/**
 * Model for SayHi reply messages.
 */
public final class HelloReplyMessageResp implements Parcelable {

    /**
     * items.
     */
    @SerializedName("item_list")
    public final List<HelloReplyModel> items;


    /**
     * This constructor leaves items null, and that null survives a parcel round trip as null
     * rather than as an empty list.
     */
    public HelloReplyMessageResp() {
        this.items = null;
    }

    public HelloReplyMessageResp(List<HelloReplyModel> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof HelloReplyMessageResp && j.a(items, ((HelloReplyMessageResp) o).items);
    }

    @Override
    public int hashCode() {
        return items != null ? items.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "HelloReplyMessageResp(list=" + items + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Flag 0 stands for a null list. Flag 1 means a size and that many models follow.
        if (items == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(items.size());
            for (HelloReplyModel model : items) {
                // Each element writes its fields straight into the shared parcel, so elements must
                // be non-null and must be read back by HelloReplyModel.CREATOR in the same count.
                model.writeToParcel(parcel, 0);
            }
        }
    }

    public static final Creator<HelloReplyMessageResp> CREATOR = new HelloReplyMessageRespCreator();

    public static final class HelloReplyMessageRespCreator implements Creator<HelloReplyMessageResp> {
        @Override
        public HelloReplyMessageResp createFromParcel(Parcel in) {
            ArrayList<HelloReplyModel> list;
            // For example, 1, 3 and three models rebuild a list of three. 1, 0 rebuilds an empty
            // list, and 0 alone gives null.
            if (in.readInt() != 0) {
                int size = in.readInt();
                list = new ArrayList<>(size);
                for (; size != 0; size--) {
                    list.add(HelloReplyModel.CREATOR.createFromParcel(in));
                }
            } else {
                list = null;
            }
            return new HelloReplyMessageResp(list);
        }

        @Override
        public HelloReplyMessageResp[] newArray(int size) {
            return new HelloReplyMessageResp[size];
        }
    }

}
