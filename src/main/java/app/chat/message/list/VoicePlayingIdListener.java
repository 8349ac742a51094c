/*
 * Receives the id of the voice clip now playing, logs it under the VOICE tag and publishes it to
 * the page's session LiveData so that its observers see the change.
 */
package app.chat.message.list;

import android.util.Log;

import kotlin.Unit;

public final class VoicePlayingIdListener extends l0.t.d.k implements l0.t.c.l {
    public final PartyMsgListPage page;

    public VoicePlayingIdListener(PartyMsgListPage page) {
        super(1);
        this.page = page;
    }

    @Override
    public Object i(Object obj) {
        String playingId = (String) obj;
        Log.v("VOICE", "playingId change: " + playingId);
        this.page.getSessionLiveData().setValue(playingId);
        return Unit.INSTANCE;
    }
}
