/*
 * Plays a voice message tapped in the party message list through the shared VoicePlayer. The clip
 * is identified by the message id turned into a string, together with the chat id and the voice
 * URL from the message content. The context comes from the PartyMsgListPage held as this
 * reference's receiver.
 */
package app.chat.message.list;

import android.content.Context;

import java.util.Objects;

import kotlin.Unit;
import l0.t.d.j;
import pb.Conversation;
import chat.ui.VoicePlayer;

public final class VoiceClickRef extends l0.t.d.i implements l0.t.c.l {
    public VoiceClickRef(PartyMsgListPage party) {
        super(1, party, PartyMsgListPage.class, "onChatVoiceClick", "onChatVoiceClick(Lpb/Conversation$ChatMessage;)V", 0);
    }

    @Override
    public Object i(Object messageArg) {
        Conversation.ChatMessage chatMessage = (Conversation.ChatMessage) messageArg;
        j.e(chatMessage, "p1");
        PartyMsgListPage party = (PartyMsgListPage) this.receiver;
        Objects.requireNonNull(party);
        j.e(chatMessage, "message");
        VoicePlayer voicePlayer = VoicePlayer.INSTANCE;
        Context context = party.p1();
        j.d(context, "requireContext()");
        j.e(chatMessage, "message");
        voicePlayer.play(context, String.valueOf(chatMessage.getMessageId()), chatMessage.getChatId(), chatMessage.getContent().getVoice().getUrl());
        return Unit.INSTANCE;
    }
}
