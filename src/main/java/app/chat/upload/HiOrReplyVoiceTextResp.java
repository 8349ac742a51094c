/*
 * Gson-mapped response carrying the text of a say-hi or auto-reply voice clip; equality, hashing
 * and toString all go through the single content field.
 */
package app.chat.upload;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 *  打招呼或自动回复语音转文字返回
 *
 * */
public final class HiOrReplyVoiceTextResp {
    @SerializedName("content")
    public String content;

    public HiOrReplyVoiceTextResp() {

    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HiOrReplyVoiceTextResp) {
                HiOrReplyVoiceTextResp other = (HiOrReplyVoiceTextResp) o;

                // Intrinsics.areEqual treats two nulls as equal, so two responses without content
                // compare equal.
                if (Intrinsics.areEqual(this.content, other.content)) {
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
        String content = this.content;
        // Null content hashes to 0, which keeps two equal null-content responses at the same hash.
        int hash = content != null ? content.hashCode() : 0;
        return hash;
    }

    @Override
    public String toString() {
        return "HiOrReplyVoiceTextResp(content=" + this.content + ")";
    }
}
