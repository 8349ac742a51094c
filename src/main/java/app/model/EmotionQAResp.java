/*
 * Holds the list of questions from a JSON response under the key question_list. Equality, hashing
 * and the string form all depend only on that list, and unlike the other models here it is not
 * Parcelable.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionQAResp {

    @SerializedName("question_list")
    public final List<EmotionalQA> questionList;

    /**
     * The no-argument constructor leaves the list null, so hashCode then returns 0.
     */
    public EmotionQAResp() {
        this.questionList = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EmotionQAResp) {
                EmotionQAResp that = (EmotionQAResp) o;
                if (Intrinsics.areEqual(this.questionList, that.questionList)) {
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
        List<EmotionalQA> list = this.questionList;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "EmotionQAResp(list=" + this.questionList + ')';
    }

}
