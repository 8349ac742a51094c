/*
 * Holds one selectable answer: an id and text from JSON, plus a checked flag with no JSON
 * annotation and no final modifier, so it can change after construction. The flag travels through
 * the parcel as an int after the two strings, and it takes part in equals and hashCode.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionAnswer implements Parcelable {
    
    public static final Parcelable.Creator<EmotionAnswer> CREATOR = new EmotionAnswerCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(text);
        // The boolean is written as 1 or 0; createFromParcel treats any nonzero value as true.
        parcel.writeInt(checked ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("id")
    public final String id;
    @SerializedName("text")
    public final String text;
    
    /**
     * Flipping this field changes both the equals and the hashCode results for the instance.
     */
    public boolean checked;
    
    public EmotionAnswer(String id, String text, boolean checked) {
        this.id = id;
        this.text = text;
        this.checked = checked;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EmotionAnswer(id=");
        sb.append(this.id);
        // The labels title and checkedStatus stand for the text and checked fields.
        sb.append(", title=");
        sb.append(this.text);
        sb.append(", checkedStatus=");
        return sb.append(this.checked).append(")").toString();
    }
    
    @Override
    public int hashCode() {
        String str = this.id;
        int hashCode = str != null ? str.hashCode() : 0;
        String str2 = this.text;
        int result = ((hashCode * 31) + (str2 != null ? str2.hashCode() : 0)) * 31;
        boolean z = this.checked;
        // A true checked adds 1 to the hash, false adds 0.
        return result + (z ? 1 : 0);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EmotionAnswer) {
                EmotionAnswer emotionAnswer = (EmotionAnswer) other;
                if (Intrinsics.areEqual(this.id, emotionAnswer.id) &&
                    Intrinsics.areEqual(this.text, emotionAnswer.text) &&
                    this.checked == emotionAnswer.checked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class EmotionAnswerCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            // Reads id, then text, then the flag, in the order writeToParcel wrote them.
            return new EmotionAnswer(in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public Object[] newArray(int size) {
            return new EmotionAnswer[size];
        }
    }
}
