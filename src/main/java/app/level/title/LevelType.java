/*
 * Lists the two level kinds, Charm and Wealth. Each carries a display label, an icon resource id,
 * and primary and secondary colour ints fixed at declaration. The Companion object holds no
 * members.
 */
package app.level.title;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LevelType {
    Charm("魅力等级", 2131231572, 13661695, 9568477),
    Wealth("财富等级", 2131231573, 16701210, 13178904);
    
    public static final Companion Companion = new Companion(null);
    public final String label;
    public final int iconRes;
    public final int primaryColor;
    public final int secondaryColor;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    private LevelType(String str, int i, int i2, int i3) {
        this.label = str;
        this.iconRes = i;
        this.primaryColor = i2;
        this.secondaryColor = i3;
    }
}
