/*
 * Tags that describe the cause of a chat or message change. Most variants are stateless marker
 * subclasses with one shared instance, compared by identity because they do not override equals.
 * The named Scene constants are likewise compared by identity and print their name. Only
 * CustomContext carries a string and compares by value.
 */
package app.im.domain.entity;

import java.util.Objects;

public abstract class ContextType {

    /**
     * Stateless marker: use Alpha.Instance and test it with == or instanceof. The implicit public
     * constructor would create a separate, unequal object, and toString is Object's default.
     */
    public static final class Alpha extends ContextType {
        public static final Alpha Instance = new Alpha();
    }

    public static final class Beta extends ContextType {
        public static final Beta Instance = new Beta();
    }

    public static final class Gamma extends ContextType {
        public static final Gamma Instance = new Gamma();
    }

    public static final class Delta extends ContextType {
        public static final Delta Instance = new Delta();
    }

    public static final class Epsilon extends ContextType {
        public static final Epsilon Instance = new Epsilon();
    }

    public static final class Zeta extends ContextType {
        public static final Zeta Instance = new Zeta();
    }

    public static final class Eta extends ContextType {
        public static final Eta Instance = new Eta();
    }

    public static final class Theta extends ContextType {
        public static final Theta Instance = new Theta();
    }

    public static final class Iota extends ContextType {
        public static final Iota Instance = new Iota();
    }

    public static final class Kappa extends ContextType {
        public static final Kappa Instance = new Kappa();
    }

    public static final class Lambda extends ContextType {
        public static final Lambda Instance = new Lambda();
    }

    public static final class Mu extends ContextType {
        public static final Mu Instance = new Mu();
    }

    public static final class Nu extends ContextType {
        public static final Nu Instance = new Nu();
    }

    public static final class Xi extends ContextType {
        public static final Xi Instance = new Xi();
    }

    /**
     * Why the chats or messages changed, as the IM repositories tell their listeners. Each scene is
     * one shared instance; its name is what it prints as.
     */
    public static final class Scene extends ContextType {
        public final String name;

        /**
         * Two Scenes built from the same name are still unequal, since Scene keeps Object's
         * equals; code must compare against the shared constants below.
         */
        public Scene(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Each constant is declared as ContextType, so reading name needs a cast to Scene, while
     * toString returns the name directly.
     */
    public static final ContextType Default = new Scene("Default");
    public static final ContextType Normal = new Scene("Normal");
    public static final ContextType Pin = new Scene("Pin");
    public static final ContextType Unpin = new Scene("Unpin");
    public static final ContextType Clear = new Scene("Clear");
    public static final ContextType Unread = new Scene("Unread");
    public static final ContextType Delete = new Scene("Delete");
    /** A refresh of the chat list page. */
    public static final ContextType ContextKindO = new Scene("ListRefresh");

    /** Scenes of the message sync: a cold start, a push, a heartbeat, a login. */
    public static final class ColdStart extends ContextType {
        /**
         * Same pattern as the Greek markers, but the shared object is named INSTANCE rather than
         * Instance.
         */
        public static final ColdStart INSTANCE = new ColdStart();
    }

    public static final class Push extends ContextType {
        public static final Push INSTANCE = new Push();
    }

    public static final class Heartbeat extends ContextType {
        public static final Heartbeat INSTANCE = new Heartbeat();
    }

    public static final class Login extends ContextType {
        public static final Login INSTANCE = new Login();
    }

    /**
     * Carries a caller-chosen string and, unlike the other variants, compares by value. Two
     * instances built from the same string are therefore equal and hash alike, for example as map
     * keys.
     */
    public static final class CustomContext extends ContextType {
        public final String context;

        public CustomContext(String context) {
            this.context = context;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // instanceof rejects null and the other variants, and Objects.equals lets two null
                // contexts count as equal.
                return (obj instanceof CustomContext) && Objects.equals(this.context, ((CustomContext) obj).context);
            }
            return true;
        }

        @Override
        public int hashCode() {
            String context = this.context;
            // A null context hashes to 0, consistent with equals treating two nulls as equal.
            if (context != null) {
                return context.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            // For context "sync" this prints CUSTOM(context=sync); a null context prints
            // CUSTOM(context=null).
            return "CUSTOM(context=" + this.context + ")";
        }
    }
}
