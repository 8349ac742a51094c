package app.chat.ui

import app.chat.page.Chat2ListPage
import app.chat.session2.ChatSessionPage
import pb.Conversation

/** Opens the session page of a chat the list holds as its protobuf form, through the page's router. */
fun Chat2ListPage.openChat(chat: Conversation.Chat) = ChatSessionPage.open(router, chat)
