/*
 * Holds a mutable chat id paired with a one-argument callback, and defines equality and text form
 * over both fields.
 */
package app.chat.repo;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatOb {
    public long chatId;
    public Function1<Object, Unit> block;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChatOb) {
                ChatOb other = (ChatOb) o;
                // Both the chat id and the callback must match, and the callbacks are compared
                // with their own equals.
                if (chatId == other.chatId && Objects.equals(block, other.block)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives the same value for every instance whatever chatId or block hold, which still
        // agrees with equals because equal objects get equal hashes.
        return Long.hashCode(0L) * 31 + 0;
    }

    @Override
    public String toString() {
        return "ChatOb(chatId=" + chatId + ", block=" + block + ")";
    }
}
