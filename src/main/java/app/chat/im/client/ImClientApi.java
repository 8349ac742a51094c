package app.chat.im.client;

import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.chat.im.rpc.RpcRequest;
import app.chat.im.rpc.RpcResponse;
import app.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The socket side of the IM client: one connection, a writer and a reader on its streams, and the
 * callbacks waiting for answers.
 */
public interface ImClientApi {
    boolean isConnected();

    Connection.State getState();

    void connect(ConnectConfig config, Function1<? super Result<ImClientApi>, Unit> callback);

    void disconnect(Function0<Unit> callback);

    void send(RpcRequest<MessageLite> request, Function1<? super Result<RpcResponse<MessageLite>>, Unit> callback);

    void cancel(RpcRequest<MessageLite> request);

    Connection getConnection();

    /** Encodes requests onto a socket's output stream. */
    interface Writer {
        void start(OutputStream output);

        void write(RpcRequest<MessageLite> data) throws IOException;

        void close();
    }

    /** Decodes frames from a socket's input stream; read blocks until one whole frame is there. */
    interface Reader {
        void start(InputStream input);

        RpcResponse<MessageLite> read() throws IOException;

        void close();
    }
}
