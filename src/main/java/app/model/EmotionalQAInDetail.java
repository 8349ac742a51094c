/*
 * Holds one question with its chosen answer as two strings, mapped from the JSON keys question and
 * answer and parceled as the question then the answer. Equality and hashing use both strings, with
 * null matching only null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionalQAInDetail implements Parcelable {

    @SerializedName("question")
    public final String question;
    @SerializedName("answer")
    public final String answer;

    public EmotionalQAInDetail(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EmotionalQAInDetail) {
                EmotionalQAInDetail that = (EmotionalQAInDetail) o;
                if (Intrinsics.areEqual(this.question, that.question) && Intrinsics.areEqual(this.answer, that.answer)) {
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
        // Example: question "a" (hash 97) and answer "b" (hash 98) give 97 * 31 + 98 = 3105; a
        // null field contributes 0.
        String str = this.question;
        int result2 = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.answer;
        return result2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EmotionalQAInDetail(question=");
        sb.append(this.question);
        sb.append(", answers=");
        sb.append(this.answer);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the read order in createFromParcel: question first, answer second.
        dest.writeString(this.question);
        dest.writeString(this.answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmotionalQAInDetail> CREATOR = new CreatorImpl();

    public static final class CreatorImpl implements Creator<EmotionalQAInDetail> {

        @Override
        public EmotionalQAInDetail createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString fills question and
            // the second fills answer, matching writeToParcel.
            return new EmotionalQAInDetail(source.readString(), source.readString());
        }

        @Override
        public EmotionalQAInDetail[] newArray(int size) {
            return new EmotionalQAInDetail[size];
        }
    }
}
