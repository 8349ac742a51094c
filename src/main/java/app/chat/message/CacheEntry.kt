package app.chat.message

/**
 * An in-memory cache of at most config entries: the least recently used entry goes first when a
 * new one would overflow it. Not thread-safe; callers lock it.
 */
class CacheEntry<K, V>(val config: Int) : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > config.coerceAtLeast(1)
}
