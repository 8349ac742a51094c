package app.im.db.dao

import app.chat.message.CacheEntry
import app.chat.message.MessageUtils

/**
 * Each call builds a new entry, so callers never share one instance.
 */
val ChatCacheFactory: () -> CacheEntry<Any> = {
    CacheEntry(
        config = MessageUtils.maxMessageLength()
    )
}
