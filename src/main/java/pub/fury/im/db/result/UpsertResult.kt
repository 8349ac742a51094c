package pub.fury.im.db.result

/** What writing one row did; id is the row's key (a message's local primary id, a chat's or user's id). */
sealed class UpsertResult(val id: Long) {
    class Inserted(id: Long) : UpsertResult(id)
    class Updated(id: Long) : UpsertResult(id)
    class Unchanged(id: Long) : UpsertResult(id)

    override fun toString() = "${javaClass.simpleName}($id)"
}
