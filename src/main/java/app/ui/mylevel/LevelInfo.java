package app.ui.mylevel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's grow level: current level and experience, the next level with the experience it
 * takes (nextLevel 0 when the top level is reached), what the next level unlocks and the ways to
 * earn experience.
 */
public final class LevelInfo {
    @SerializedName("level")
    public final int level;
    @SerializedName("experience")
    public final int experience;
    @SerializedName("next_level")
    public final int nextLevel;
    @SerializedName("next_experience")
    public final int nextExperience;
    @SerializedName("unlock_content")
    public final String unlockContent;
    @SerializedName("methods")
    public final List<LevelMethod> methods;

    public LevelInfo(int level, int experience, int nextLevel, int nextExperience, String unlockContent, List<LevelMethod> methods) {
        this.level = level;
        this.experience = experience;
        this.nextLevel = nextLevel;
        this.nextExperience = nextExperience;
        this.unlockContent = unlockContent;
        this.methods = methods;
    }
}
