package app.profile.edit

/** A step of the profile pages run on its own (a load, a refresh). */
interface Job<out T> {
    suspend fun run(): T
}

/** A step of the profile pages that takes one input (a session id, a value) and gives its result. */
interface Job1Host<in I, out O> {
    suspend fun run(input: I): O
}
