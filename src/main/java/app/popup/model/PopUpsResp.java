/*
 * Wraps the message_list array of the pop-up response, where each entry is a PopUpsRespModal. The
 * field starts as null in code, so it stays null unless Gson writes it by reflection. equals and
 * hashCode accept a null list, which hashes to 0.
 */
package app.popup.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PopUpsResp {
    @SerializedName("message_list")
    public final List<PopUpsRespModal> messageList = null;

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PopUpsResp) {
                PopUpsResp that = (PopUpsResp) other;
                if (Intrinsics.areEqual(this.messageList, that.messageList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List list = this.messageList;
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return "PopUpsResp(list=" + this.messageList + ")";
    }
}
