/*
 * An ApiError for a message that failed to send. Its description embeds the dumped message, and it
 * keeps both the message and the underlying error. Equality and hash use only those two fields, so
 * two failures with equal messages and equal causes compare equal.
 */
package im.client.impl;

import app.im.domain.entity.Message;
import app.chat.message.MessageUtilsKt;
import core.error.ApiError;

import kotlin.jvm.internal.Intrinsics;

public final class MessageSendFailure extends ApiError {
    public final Message message;
    public final ApiError cause;

    public MessageSendFailure(Message msg, ApiError cause) {
        super("send message " + MessageUtilsKt.dumpMessage(msg) + " failed");
        this.message = msg;
        this.cause = cause;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MessageSendFailure) {
                MessageSendFailure that = (MessageSendFailure) obj;
                if (Intrinsics.areEqual(this.message, that.message) && Intrinsics.areEqual(this.cause, that.cause)) {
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
        Message message = this.message;
        // A null field counts as 0. For example, a message hash of 2 and a cause hash of 5 give
        // 2*31+5 = 67.
        int result = (message != null ? message.hashCode() : 0) * 31;
        ApiError cause = this.cause;
        return result + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MessageSendFailure(msg=" + this.message + ", cause=" + this.cause + ")";
    }
}
