package app.ui.mylevel;

import com.google.gson.annotations.SerializedName;

/**
 * One way to earn experience on the my-level page: its title, what it gives and the link a tap
 * opens (a route path or an address).
 */
public final class LevelMethod {
    @SerializedName("title")
    public final String title;
    @SerializedName("desc")
    public final String description;
    @SerializedName("link")
    public final String link;

    public LevelMethod(String title, String description, String link) {
        this.title = title;
        this.description = description;
        this.link = link;
    }
}
