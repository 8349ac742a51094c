package app.chat.repo

import app.im.domain.entity.Chat

/** Listens to one chat of the chat repository: block gets the chat each time it changes. */
class ChatObserver(val chatId: Long, val block: (Chat) -> Unit)
