/*
 * Pairs a list of messages with the ChangeReason behind it as an immutable value. equals holds
 * when both the lists and the reasons are equal. hashCode combines the two with multiplier 31, and
 * toString labels the messages as list.
 */
package app.chat.list;

import java.util.List;

import app.im.domain.entity.Message;

public final class MessageList {
    public final List<Message> messages;
    public final ChangeReason reason;

    public MessageList(List<Message> list, ChangeReason reason) {
        l0.t.d.j.e(list, "list");
        l0.t.d.j.e(reason, "reason");
        this.messages = list;
        this.reason = reason;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MessageList) {
                MessageList messageList = (MessageList) other;
                if (l0.t.d.j.a(this.messages, messageList.messages) && l0.t.d.j.a(this.reason, messageList.reason)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        List<Message> list = this.messages;
        // An empty list has hash 1, so the result is 31 plus the reason's hash.
        int hash = (list != null ? list.hashCode() : 0) * 31;
        ChangeReason changeReason = this.reason;
        return hash + (changeReason != null ? changeReason.hashCode() : 0);
    }

    @java.lang.Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MessageList(list=");
        stringBuilder.append(this.messages);
        StringBuilder stringBuilder2 = stringBuilder;
        stringBuilder2.append(", reason=");
        stringBuilder2.append(this.reason);
        stringBuilder2.append(")");
        return stringBuilder2.toString();
    }
}
