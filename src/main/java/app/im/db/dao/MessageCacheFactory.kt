package app.im.db.dao

import app.chat.message.CacheEntry
import app.chat.message.MessageUtils

/**
 * Each invocation returns a fresh entry configured with the current message-length limit.
 */
val MessageCacheFactory: () -> CacheEntry<Any> = {
    CacheEntry(
        config = MessageUtils.maxMessageLength()
    )
}
