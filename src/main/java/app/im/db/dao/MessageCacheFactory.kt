/*
 * Builds a new CacheEntry, configured by maxMessageLength(), on each call.
 */
package app.im.db.dao

import app.chat.message.CacheEntry
import pub.fury.im.db.maxMessageLength

val MessageCacheFactory: () -> CacheEntry<Any, Any> = {
    CacheEntry(
        config = maxMessageLength()
    )
}
