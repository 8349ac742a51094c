/*
 * Frames each RpcRequest as a Default.Request protobuf preceded by a varint length, the delimited
 * form a protobuf reader can split. start must be called before write, and each call binds a new
 * coded stream to the given output and clears the closed flag. close only sets that flag; after
 * it, write does nothing until start is called again.
 */
package im.client.impl;

import app.chat.im.client.ImClientApi;
import app.chat.im.rpc.RpcRequest;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import core.crypto.KeyConfig;

import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import pb.Default;

public final class ProtoWriter implements ImClientApi.Writer {
    public CodedOutputStream codedStream;
    public final AtomicBoolean closed = new AtomicBoolean(false);

    @Override
    public void start(OutputStream output) {
        this.closed.set(false);
        CodedOutputStream stream = CodedOutputStream.newInstance(output);
        this.codedStream = stream;
    }

    @Override
    public void write(RpcRequest<MessageLite> data) throws IOException {
        if (!this.closed.get()) {
            CodedOutputStream codedStream = this.codedStream;

            MessageLite payload = data.payload;
            // A null payload becomes an empty array, so the data field is always set.
            byte[] bytes = payload != null ? payload.toByteArray() : null;
            if (bytes == null) {
                bytes = new byte[0];
            }
            // The payload bytes and the key from KeyConfig go to h.a.r.d.e.n.u.ee, and the bytes
            // it returns fill the data field.
            byte[] encryptedData = h.a.r.d.e.n.u.ee(KeyConfig.getKey(), bytes);
            Default.Request request = Default.Request.newBuilder()
                    .setClientId(data.clientId)
                    .setClientVersion(data.clientVersion)
                    .setClientProduct(data.clientProduct)
                    .setType(Default.PackageType.forNumber(data.type))
                    .setData(ByteString.copyFrom(encryptedData))
                    .setRequestId(data.requestId)
                    .setUuid(data.uuid)
                    .build();

            // The prefix is the size as a varint: for example, a 40-byte message gets the single
            // byte 40, while sizes of 128 or more take two or more bytes.
            int size = request.getSerializedSize();
            codedStream.writeUInt32NoTag(size);
            request.writeTo(codedStream);
            // Each frame is flushed at once rather than left in the coded stream's buffer.
            codedStream.flush();
        }
    }

    @Override
    public void close() {
        this.closed.set(true);
    }
}
