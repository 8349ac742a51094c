package app.im.sender

import android.content.Context
import app.im.domain.entity.Chat

/** What a call about to be placed is checked with (CallManager.checkCall): the chat and the call type. */
class CallCheckContext(val context: Context, val params: Chat, val enabled: Boolean)
