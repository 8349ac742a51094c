/*
 * Turns the socket's byte stream into RpcResponse values, one server frame per read call. start
 * must run first and also clears an earlier close. close only sets a flag, so later reads throw
 * EOFException, but a read already blocked in the stream is not woken. The type, request id, code
 * and message come from the Response envelope, and the payload is parsed from what dd returns for
 * the data bytes.
 */
package im.client.impl;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.MessageLite;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import app.chat.im.client.ImClientApi;
import app.chat.im.rpc.RpcResponse;
import core.crypto.KeyConfig;
import pb.Default;

/**
 * Reads the frames ProtoWriter's peer sends: a varint size, then a pb.Default.Response whose data
 * is the encrypted payload. The payload is decrypted and parsed by its package type.
 */
public final class ProtoReader implements ImClientApi.Reader {
    public InputStream input;
    public final AtomicBoolean closed = new AtomicBoolean(false);

    @Override
    public void start(InputStream input) {
        this.closed.set(false);
        this.input = input;
    }

    @Override
    public RpcResponse<MessageLite> read() throws IOException {
        InputStream in = this.input;
        if (closed.get() || in == null) {
            throw new EOFException("reader closed");
        }
        // The first byte is read alone so that a stream ending between frames is told apart from
        // one ending inside a frame. readRawVarint32 then continues the varint from that byte, so
        // a size of 300 arrives as 0xAC 0x02.
        int first = in.read();
        if (first == -1) {
            throw new EOFException("im socket closed by peer");
        }
        int size = CodedInputStream.readRawVarint32(first, in);
        byte[] frame = new byte[size];
        int off = 0;
        // read may return fewer bytes than asked, so this loops until all size bytes are in.
        while (off < size) {
            int n = in.read(frame, off, size - off);
            if (n == -1) {
                throw new EOFException("im socket closed inside a frame");
            }
            off += n;
        }
        Default.Response response = Default.Response.parseFrom(frame);
        byte[] plain = h.a.r.d.e.n.u.dd(KeyConfig.getKey(), response.getData().toByteArray());
        int type = response.getTypeValue();
        // An unknown type, or one with no answer class, leaves the payload null.
        MessageLite payload = PacketTypes.parse(type, response.getRequestId() == 0L, plain);
        return new RpcResponse<>(type, response.getRequestId(), response.getCode(), response.getMsg(), payload);
    }

    @Override
    public void close() {
        this.closed.set(true);
    }
}
