package app.db.service

/** A database service of the IM store that its owner releases when the store closes. */
interface DbService {
    fun release()
}
