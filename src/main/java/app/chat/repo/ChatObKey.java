/*
 * Defines a key type with three final variants, by sequence, by primary id and by message id, each
 * carrying a public mutable chatId. KeyedChat pairs one such key with a Message. In every variant,
 * equality needs the same variant class and the same chatId. getChatId returns 0, getCallback
 * returns null and hashCode returns a constant regardless of field values. toString prints the
 * live chatId and shows the other parts as fixed text.
 */
package app.chat.repo;

import app.im.domain.entity.Message;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ChatObKey {
    public static final class BySeqKey extends ChatObKey {
        public long chatId;

        @Override
        public boolean equals(Object o) {
            // The instanceof check keeps variants apart, so a ByPrimaryIdKey with the same chatId
            // is never equal to this BySeqKey.
            if (this != o) {
                if (o instanceof BySeqKey) {
                    BySeqKey other = (BySeqKey) o;
                    if (chatId == other.chatId && Objects.equals(null, null)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public Function1<KeyedChat, Unit> getCallback() {
            return null;
        }

        @Override
        public long getChatId() {
            return 0L;
        }

        @Override
        public int hashCode() {
            return (Long.hashCode(0L) * 31 + Long.hashCode(0L)) * 31 + 0;
        }

        @Override
        public String toString() {
            return "BySeq(chatId=" + chatId + ", seq=0, block=null)";
        }
    }

    public static final class ByPrimaryIdKey extends ChatObKey {
        public long chatId;

        @Override
        public boolean equals(Object o) {
            // The same rule as BySeqKey applies: the class must be ByPrimaryIdKey and chatId must
            // match.
            if (this != o) {
                if (o instanceof ByPrimaryIdKey) {
                    ByPrimaryIdKey other = (ByPrimaryIdKey) o;
                    if (chatId == other.chatId && Objects.equals(null, null)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public Function1<KeyedChat, Unit> getCallback() {
            return null;
        }

        @Override
        public long getChatId() {
            // Returns 0 regardless of the chatId field.
            return 0L;
        }

        @Override
        public int hashCode() {
            return (Long.hashCode(0L) * 31 + Long.hashCode(0L)) * 31 + 0;
        }

        @Override
        public String toString() {
            return "ByPId(chatId=" + chatId + ", primaryId=0, block=null)";
        }
    }

    public static final class ByMessageIdKey extends ChatObKey {
        public long chatId;

        @Override
        public boolean equals(Object o) {
            // Equal only to another ByMessageIdKey with the same chatId.
            if (this != o) {
                if (o instanceof ByMessageIdKey) {
                    ByMessageIdKey other = (ByMessageIdKey) o;
                    if (chatId == other.chatId && Objects.equals(null, null)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public Function1<KeyedChat, Unit> getCallback() {
            return null;
        }

        @Override
        public long getChatId() {
            // Returns 0 regardless of the chatId field.
            return 0L;
        }

        @Override
        public int hashCode() {
            return (Long.hashCode(0L) * 31 + Long.hashCode(0L)) * 31 + 0;
        }

        @Override
        public String toString() {
            return "ByMId(chatId=" + chatId + ", messageId=0, block=null)";
        }
    }

    /**
     * These base defaults, 0 and null, are what every variant above also returns.
     */
    public long getChatId() {
        return 0L;
    }

    public Function1<KeyedChat, Unit> getCallback() {
        return null;
    }

    /**
     * An immutable pair of a key and a message, whose equality and hash combine both and tolerate
     * null in either field.
     */
    public static final class KeyedChat {
        public final ChatObKey key;
        public final Message chat;

        public KeyedChat(ChatObKey ob, Message chat) {
            key = ob;
            this.chat = chat;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof KeyedChat) {
                    KeyedChat other = (KeyedChat) o;
                    if (Objects.equals(key, other.key) && Objects.equals(chat, other.chat)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ChatObKey key = this.key;
            // Computes 31 * hash(key) + hash(chat), with a null field counting as 0; for example,
            // a key hash of 5 and a chat hash of 2 give 157.
            int result = (key != null ? key.hashCode() : 0) * 31;
            Message chat = this.chat;
            return result + (chat != null ? chat.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The text labels the key as "ob" and the message as "chat".
            return app.text.TextBuilder.of("Context(ob=").append(key).append(", chat=").append(chat).append(")").toString();
        }
    }
}
