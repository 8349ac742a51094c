package app.chat.im.rpc

/** Flow requests are written from their own queue, apart from the Normal ones. */
enum class RequestKind { Normal, Flow }
