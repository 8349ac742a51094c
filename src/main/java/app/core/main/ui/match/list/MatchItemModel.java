package app.core.main.ui.match.list;

import app.match.item.MatchItemModel_;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One user row of a list controller, filled field by field and turned into the match row model
 * (MatchItemModel_) when the controller adds it. As with Epoxy models, each field write is
 * preceded by onMutation, and a row may not change once it has been built.
 */
public final class MatchItemModel {
    public long userId;
    public String avatarUrl = "";
    public String nickname = "";
    public boolean humanAuth;
    public boolean nameAuth;
    public boolean male;
    public String infoSummary = "";
    public boolean notConnected = true;
    public boolean connected;
    public String slogan = "";
    public boolean isVip;
    public boolean isOnline;
    public int voiceSloganTime;
    public boolean isSelf;
    public boolean showCoinIcon;
    public boolean isCalling;
    public Function0 onChatClick;
    public Function0 onSayHiClick;
    public Function0 onItemClick;
    public Function0 onVoiceClick;

    private Number[] ids;
    private MatchItemModel_ built;

    public MatchItemModel id(Number... ids) {
        onMutation();
        this.ids = ids;
        return this;
    }

    /** Throws once the row has been built: a row added to a controller is not changed any more. */
    public void onMutation() {
        if (built != null) {
            throw new IllegalStateException("This row was already added to a controller and cannot be changed");
        }
    }

    /** The match row model with this row's fields; built once, the same model on later calls. */
    @SuppressWarnings("unchecked")
    public MatchItemModel_ build() {
        if (built != null) return built;
        MatchItemModel_ model = new MatchItemModel_();
        if (ids != null) model.id(ids);
        model.userId(userId)
                .avatarUrl(avatarUrl != null ? avatarUrl : "")
                .nickname(nickname != null ? nickname : "")
                .isHumanAuth(humanAuth)
                .isNameAuth(nameAuth)
                .isMale(male)
                .summary(infoSummary != null ? infoSummary : "")
                .isDisconnected(notConnected)
                .isConnected(connected)
                .slogan(slogan != null ? slogan : "")
                .isVip(isVip)
                .online(isOnline)
                .voiceSloganTime(voiceSloganTime)
                .isSelf(isSelf)
                .showCoinIcon(showCoinIcon)
                .isCalling(isCalling);
        if (onChatClick != null) model.onChatClick((Function0<Unit>) onChatClick);
        if (onSayHiClick != null) model.onSayHiClick((Function0<Unit>) onSayHiClick);
        if (onItemClick != null) model.onItemClick((Function0<Unit>) onItemClick);
        if (onVoiceClick != null) model.onVoiceClick((Function0<Unit>) onVoiceClick);
        built = model;
        return model;
    }
}
