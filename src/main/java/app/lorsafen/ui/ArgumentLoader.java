package app.lorsafen.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads one string argument of LorsaFenDialog. Index 0 reads the avatar URL and index 1 reads
 * the name.
 */
public final class ArgumentLoader extends Lambda<String> implements Function0<String> {
    public final int index;
    public final Object owner;

    @Override
    public final String invoke() {
        int i = this.index;
        if (i == 0) {
            return ((LorsaFenDialog) this.owner).o1().getString("another_user_avatar_url");
        }
        if (i == 1) {
            return ((LorsaFenDialog) this.owner).o1().getString("another_user_name");
        }
        // Any other index throws a NullPointerException.
        throw null;
    }

    public ArgumentLoader(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }
}
