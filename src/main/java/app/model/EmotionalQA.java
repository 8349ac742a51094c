/*
 * Models one question with an id, text and answer list, read from JSON and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR must agree on field order: id, then text,
 * then a presence flag. Only when the flag is 1 do a size and each answer follow, each answer
 * written by its own writeToParcel. equals and hashCode cover all three fields and treat a null
 * field as equal only to null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionalQA implements Parcelable {

    @SerializedName("id")
    public final String qaId;
    @SerializedName("text")
    public final String question;
    @SerializedName("sub")
    public final List<EmotionAnswer> answers;

    public EmotionalQA(String qaId, String question, List<EmotionAnswer> answers) {
        this.qaId = qaId;
        this.question = question;
        this.answers = answers;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EmotionalQA) {
                EmotionalQA that = (EmotionalQA) o;
                if (Intrinsics.areEqual(this.qaId, that.qaId) && Intrinsics.areEqual(this.question, that.question) && Intrinsics.areEqual(this.answers, that.answers)) {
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
        String str = this.qaId;
        // Fields are combined with the multiply-by-31 scheme. For example, qaId "a" (hash 97) with
        // question and answers null gives 97 * 31 * 31 = 93217.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.question;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        List<EmotionAnswer> list = this.answers;
        return result2 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EmotionalQA(id=");
        sb.append(this.qaId);
        sb.append(", question=");
        sb.append(this.question);
        sb.append(", answers=");
        sb.append(this.answers);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qaId);
        dest.writeString(this.question);
        // Flag 1 is written even for an empty list, so a reader gets back an empty list rather
        // than null; only a null list writes flag 0.
        if (this.answers != null) {
            // presence flag, then the size and each element's own fields
            dest.writeInt(1);
            dest.writeInt(this.answers.size());
            for (EmotionAnswer answer : this.answers) {
                answer.writeToParcel(dest, 0);
            }
            return;
        }
        dest.writeInt(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmotionalQA> CREATOR = new CreatorImpl();

    public static final class CreatorImpl implements Creator<EmotionalQA> {

        @Override
        public EmotionalQA createFromParcel(Parcel source) {
            String qaId = source.readString();
            String question = source.readString();
            ArrayList<EmotionAnswer> answers;
            // Reading must follow the write order exactly. A zero flag means the list was null;
            // otherwise the next int is the element count, and a count of 0 yields an empty list.
            if (source.readInt() != 0) {
                int size = source.readInt();
                answers = new ArrayList<>(size);
                // Counts down from size, reading one answer per pass from the current parcel
                // position.
                for (; size != 0; size--) {
                    answers.add(EmotionAnswer.CREATOR.createFromParcel(source));
                }
            } else {
                answers = null;
            }
            return new EmotionalQA(qaId, question, answers);
        }

        @Override
        public EmotionalQA[] newArray(int size) {
            return new EmotionalQA[size];
        }
    }
}
