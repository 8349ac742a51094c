package app.client.main.ui.user.level;

import app.level.title.LevelType;

/** What a level list shows (LevelController): the level type and how many levels it has. */
public final class LevelInfo {
    public final LevelType levelType;
    public final int levelCount;

    public LevelInfo(LevelType levelType, int levelCount) {
        this.levelType = levelType;
        this.levelCount = levelCount;
    }
}
