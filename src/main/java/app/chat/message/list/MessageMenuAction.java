/*
 * Acts on the option chosen on the party user screen opened by an avatar press. The action string
 * picks one branch: open the gift screen for this party, start the profile coroutine, mention the
 * user in the message box, say hi, or report the user. It holds the session page, the app-model
 * and pb forms of the same user, and the context from the press.
 */
package app.chat.message.list;

import android.content.Context;
import android.widget.EditText;

import app.core.ViewIds;
import app.user.detail.ChatTracker;
import app.util.AppUtilsKt;
import kotlin.Unit;
import pb.User;
import app.router.Router;
import app.model.UserInfo;
import app.chat.message.MessageUtilsKt;

public final class MessageMenuAction extends l0.t.d.k implements l0.t.c.l {
    public final PartySessionPage page;
    public final UserInfo userInfo;
    public final User.UserInfo user;
    public final Context context;

    public MessageMenuAction(PartySessionPage page, UserInfo userInfo, User.UserInfo user, Context context) {
        super(1);
        this.page = page;
        this.userInfo = userInfo;
        this.user = user;
        this.context = context;
    }

    @Override
    public Object i(Object obj) {
        String action = (String) obj;
        // A null result and any unlisted action string do nothing; the method returns Unit in
        // every case.
        if (action != null) {
            switch (action) {
                case "send_gift": {
                    Router routerHost = this.page.getRouterHost();
                    kotlin.Pair[] pairs = new kotlin.Pair[2];
                    pairs[0] = new kotlin.Pair("userInfo", this.userInfo);
                    // partyId is this page's session id, so the gift screen is tied to the party
                    // the page shows.
                    pairs[1] = new kotlin.Pair("partyId", this.page.getSessionId());
                    routerHost.navigate("partyGift", AppUtilsKt.mapOfPairs(pairs), null, null);
                    break;
                }
                case "check_profile":
                    PartyAvatarPressCoroutineKt.PartyAvatarPressCoroutine(this);
                    break;
                case "at": {
                    PartySessionPage partySessionPage = this.page;
                    User.UserInfo mentioned = this.user;
                    // The pb user is added to mentionedUsers before the text is touched, so it is
                    // recorded even when the edit box is not found.
                    partySessionPage.mentionedUsers.add(mentioned);
                    EditText textInput = (EditText) partySessionPage.getViewById(ViewIds.editMessage);
                    if (textInput != null) {
                        // The mention is appended after any text already typed, with a trailing
                        // space, and the cursor is moved to the end; e.g. "hi" with display name N
                        // becomes "hi@N ".
                        String text = textInput.getText() + "@" + AppUtilsKt.getDisplayName(mentioned) + " ";
                        textInput.setText(text);
                        textInput.setSelection(text.length());
                    }
                    break;
                }
                case "say_hi":
                    this.page.sayHi(new AvatarPressedCoroutine(this));
                    break;
                case "report": {
                    Router routerHost = this.page.getRouterHost();
                    UserInfo reported = this.userInfo;
                    String commentOrNickname = reported.getCommentOrNickname();
                    // A null name becomes an empty string, so reportUser always gets a non-null
                    // name along with the user id.
                    if (commentOrNickname == null) {
                        commentOrNickname = "";
                    }
                    ChatTracker.reportUser(routerHost, commentOrNickname, reported.userId);
                    break;
                }
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
