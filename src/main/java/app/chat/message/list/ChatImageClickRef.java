/*
 * Opens the gallery for a tapped image message in a party chat. It takes every image message of
 * that message's party from the session view model's repository and picks one URL per message. It
 * then drops the empty URLs and works out where the tapped message falls in the filtered list. The
 * URL list, an empty thumbnail list, that start index and two fixed values are passed to the
 * "gallery" route.
 */
package app.chat.message.list;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.util.AppUtilsKt;
import kotlin.Unit;
import l0.t.d.j;
import pb.Conversation;
import app.router.Router;
import app.chat.message.MessageUtilsKt;

public final class ChatImageClickRef extends l0.t.d.i implements l0.t.c.p {
    public ChatImageClickRef(PartyMsgListPage party) {
        super(2, party, PartyMsgListPage.class, "onChatImageClick", "onChatImageClick(Landroid/content/Context;Lpb/Conversation$ChatMessage;)V", 0);
    }

    @Override
    public Object y(Object contextArg, Object messageArg) {
        Context context = (Context) contextArg;
        Conversation.ChatMessage chatMessage = (Conversation.ChatMessage) messageArg;
        j.e(context, "p1");
        j.e(chatMessage, "p2");
        PartyMsgListPage party = (PartyMsgListPage) this.receiver;
        Objects.requireNonNull(party);
        j.e(context, "context");
        j.e(chatMessage, "message");
        // Messages are used in repository order. Both loops below cast this list to ArrayList, so
        // imageMessagesOf must return an ArrayList for those casts to succeed.
        List<Conversation.ChatMessage> imageMessages = party.getPartySessionVM().repo().imageMessagesOf(chatMessage.getPartyId());
        // The size hint comes from the message list, with 10 passed as the fallback. The loop adds
        // exactly one entry per message, so urls lines up index for index with imageMessages.
        ArrayList urls = new ArrayList(AppUtilsKt.collectionSizeOrDefault(imageMessages, 10));
        Iterator iterator = ((ArrayList) imageMessages).iterator();
        while (iterator.hasNext()) {
            Conversation.ChatMessage item = (Conversation.ChatMessage) iterator.next();
            // Prefer the regular URL, then the full-size URL, then the thumbnail.
            String imageUrl = item.getContent().getImage().getUrl();
            String selectedUrl;
            if (imageUrl != null && imageUrl.length() != 0) {
                selectedUrl = item.getContent().getImage().getUrl();
            } else {
                String fullUrl = item.getContent().getImage().getFullUrl();
                if (fullUrl == null || fullUrl.length() == 0) {
                    // The thumbnail is taken even if it is itself null or empty; such entries are
                    // removed by the filter below.
                    selectedUrl = item.getContent().getImage().getThumbnailUrl();
                } else {
                    selectedUrl = item.getContent().getImage().getFullUrl();
                }
            }
            urls.add(selectedUrl);
        }
        // Messages with no usable URL in any of the three fields are dropped, so urls can be
        // shorter than imageMessages.
        ArrayList nonEmptyUrls = new ArrayList();
        for (Object url : urls) {
            String candidate = (String) url;
            if (candidate != null && candidate.length() != 0) {
                nonEmptyUrls.add(url);
            }
        }
        ArrayList urlList = new ArrayList(nonEmptyUrls);
        Router routerHost = party.getRouterHost();
        kotlin.Pair[] pairs = new kotlin.Pair[5];
        pairs[0] = new kotlin.Pair("urls", urlList);
        pairs[1] = new kotlin.Pair("thumbnails", new ArrayList());
        // The start index is the tapped message's position among the messages kept in urlList,
        // matched by message id. It is -1 when the message is not found.
        Iterator indexIterator = ((ArrayList) imageMessages).iterator();
        // position walks urls in step with indexIterator, while index counts only earlier messages
        // whose chosen URL is non-empty. Example: URLs [a, "", b, c] with a tap on the fourth
        // message give index 2, which is c in urlList [a, b, c].
        int index = 0;
        int position = 0;
        while (true) {
            if (!indexIterator.hasNext()) {
                index = -1;
                break;
            } else if (((Conversation.ChatMessage) indexIterator.next()).getMessageId() == chatMessage.getMessageId()) {
                break;
            } else {
                String earlierUrl = (String) urls.get(position++);
                if (earlierUrl != null && earlierUrl.length() != 0) {
                    index++;
                }
            }
        }
        pairs[2] = new kotlin.Pair("index", Integer.valueOf(index));
        pairs[3] = new kotlin.Pair("fromUserDetail", Boolean.FALSE);
        // fromUserDetail and userId are fixed here; nothing from the tapped message reaches them.
        pairs[4] = new kotlin.Pair("userId", 0);
        routerHost.navigate("gallery", AppUtilsKt.mapOfPairs(pairs), null, null);
        return Unit.INSTANCE;
    }
}
