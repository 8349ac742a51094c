package app.chat.im.client

import im.client.impl.ProtoReader
import im.client.impl.ProtoWriter

/** Makes the frame writer and reader put on each new socket. */
open class Transporter {
    open fun createWriter(): ImClientApi.Writer = ProtoWriter()

    open fun createReader(): ImClientApi.Reader = ProtoReader()
}
