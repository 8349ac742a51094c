/*
 * Wraps the list of greeting messages found under the JSON key "item_list" and lets it travel
 * through an Android Parcel. writeToParcel first writes a presence flag, then the size, then each
 * model inline. The creator reads these back in the same order, so a null list comes back null and
 * an empty list comes back empty. Equality and hashing depend only on the list.
 */
package app.chat.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import l0.t.d.j;

/**
 * Model for SayHi messages.
 */
public final class HelloMessageResp implements Parcelable {

    /**
     * items.
     */
    @SerializedName("item_list")
    public final List<HelloMessageModel> items;


    /**
     * This constructor leaves items null. Parcelling keeps that null distinct from an empty list.
     */
    public HelloMessageResp() {
        this.items = null;
    }

    public HelloMessageResp(List<HelloMessageModel> list) {
        this.items = list;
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
        // Two responses are equal when the other object is a HelloMessageResp and the two lists
        // pass j.a. The lists can only match in that way if their elements' equals agree.
        return o instanceof HelloMessageResp && j.a(items, ((HelloMessageResp) o).items);
    }

    @Override
    public int hashCode() {
        return items != null ? items.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "HelloMessageResp(list=" + items + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A flag of 0 marks a null list. A flag of 1 is followed by the size and then the models,
        // with no marker between them.
        if (items == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(items.size());
            for (HelloMessageModel model : items) {
                // writeToParcel is called directly on each element, so every element must be
                // non-null.
                model.writeToParcel(parcel, 0);
            }
        }
    }

    public static final Creator<HelloMessageResp> CREATOR = new HelloMessageRespCreator();

    public static final class HelloMessageRespCreator implements Creator<HelloMessageResp> {
        @Override
        public HelloMessageResp createFromParcel(Parcel in) {
            ArrayList<HelloMessageModel> list;
            // For example, the sequence 1, 2, model, model yields a two-element list, 1, 0 yields
            // an empty list, and 0 yields null.
            if (in.readInt() != 0) {
                int size = in.readInt();
                list = new ArrayList<>(size);
                for (; size != 0; size--) {
                    list.add(HelloMessageModel.CREATOR.createFromParcel(in));
                }
            } else {
                list = null;
            }
            return new HelloMessageResp(list);
        }

        @Override
        public HelloMessageResp[] newArray(int size) {
            return new HelloMessageResp[size];
        }
    }

}
