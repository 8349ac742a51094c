/*
 * Registers an observer of one user: a user id paired with a callback that takes a UserContext.
 * UserContext bundles that registration with the profile being delivered. Both classes base
 * equality and hash on all their fields, so two registrations are equal only when the ids match
 * and the callbacks are equal, which lets them work as set or map keys.
 */
package app.chat.repo;

import app.im.domain.entity.UserProfile;
import app.text.TextBuilder;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserOb {
    public final long userId;
    public final Function1<UserContext, Unit> block;

    @SuppressWarnings("unchecked")
    public UserOb(long userId, Function1<? super UserContext, Unit> block) {
        this.userId = userId;
        // The unchecked cast narrows the wildcard so the field can be called with a UserContext.
        // Any function accepting a supertype of UserContext accepts one.
        this.block = (Function1<UserContext, Unit>) block;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UserOb) {
                UserOb other = (UserOb) o;
                // A second registration for the same user with a callback that is not equal counts
                // as a separate observer.
                if (userId == other.userId && Objects.equals(block, other.block)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, userId 5 with a null block gives 5 * 31 + 0 = 155.
        int result = Long.hashCode(userId) * 31;
        Function1<UserContext, Unit> block = this.block;
        return result + (block != null ? block.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextBuilder.of("UserOb(userId=").append(userId).append(", block=").append(block).append(")").toString();
    }

    public static final class UserContext {
        public final UserOb ob;
        public final UserProfile user;

        public UserContext(UserOb ob, UserProfile user) {
            this.ob = ob;
            this.user = user;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof UserContext) {
                    UserContext other = (UserContext) o;
                    // A context matches only when both the registration and the profile are equal.
                    if (Objects.equals(ob, other.ob) && Objects.equals(user, other.user)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            UserOb ob = this.ob;
            // Computes 31 * hash(ob) + hash(user), with null counting as 0.
            int result = (ob != null ? ob.hashCode() : 0) * 31;
            UserProfile user = this.user;
            return result + (user != null ? user.hashCode() : 0);
        }

        @Override
        public String toString() {
            return TextBuilder.of("Context(ob=").append(ob).append(", user=").append(user).append(")").toString();
        }
    }
}
