/*
 * Fills a map with the level needed to unlock one function id, looked up in the shared
 * AclHolder.levelInfo, and with the id itself.
 */
package app.realname.auth;

import app.acl.AclFuncAvailableLevelInfo;
import app.acl.AclHolder;

import java.util.Map;

public final class UnlockInfoFiller extends l0.t.d.k implements l0.t.c.l {
    /**
     * Ids 17 to 24 pick a level field below; any other id is still stored, but with level 0.
     */
    public final int funcId;

    public UnlockInfoFiller(int i) {
        super(1);
        this.funcId = i;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object i(Object obj) {
        Map<String, Object> map2 = (Map<String, Object>) obj;
        l0.t.d.j.e(map2, "$receiver");
        int funcId = this.funcId;
        // Read from a shared static at call time, so the result follows whatever info AclHolder
        // holds at that moment.
        AclFuncAvailableLevelInfo levelInfo = AclHolder.levelInfo;
        // Level needed to unlock the function; 0 when the info is missing or the id is unknown
        int level = 0;
        if (levelInfo != null) {
            switch (funcId) {
                case 17:
                    level = levelInfo.chatTextLevel;
                    break;
                case 18:
                    level = levelInfo.chatVoiceLevel;
                    break;
                case 19:
                    level = levelInfo.chatVideoLevel;
                    break;
                case 20:
                    level = levelInfo.partyTextLevel;
                    break;
                case 21:
                    level = levelInfo.backgroundVideoLevel;
                    break;
                case 22:
                    level = levelInfo.lorsaFenLevel;
                    break;
                case 23:
                    level = levelInfo.videoMatchLevel;
                    break;
                case 24:
                    level = levelInfo.feedPublishLevel;
                    break;
                default:
                    break;
            }
        }
        // put replaces any earlier values; for example id 18 with chatVoiceLevel 5 yields
        // unlock_level 5 and unlock_func_name 18, both as Integer.
        map2.put("unlock_level", Integer.valueOf(level));
        map2.put("unlock_func_name", Integer.valueOf(this.funcId));
        return kotlin.Unit.INSTANCE;
    }
}
