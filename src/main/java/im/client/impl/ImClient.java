/*
 * A TCP implementation of ImClientApi. connect takes a Connection from the factory and opens it to
 * the host and port in HostManager. On success it starts a writer and a reader from the
 * Transporter, each in a coroutine launched in its own lazily built scope, and both coroutines are
 * given this client. send stores the callback under the request id and offers the request to one
 * of two unbounded channels, flow or normal. disconnect tears down in a fixed order: the write
 * side, then the read side, then the connection. The connection, socket, writer, reader and both
 * jobs are replaced on each successful connect.
 */
package im.client.impl;

import android.util.Log;

import app.acl.HostManager;
import app.chat.im.client.ConnectConfig;
import app.chat.im.client.Connection;
import app.chat.im.client.ImClientApi;
import app.chat.im.client.Transporter;
import app.error.SilentException;
import app.chat.im.rpc.RequestKind;
import app.chat.im.rpc.RpcRequest;
import app.chat.im.rpc.RpcResponse;
import core.error.ApiError;
import app.result.Result;
import app.debug.DebugFlags;

import com.google.protobuf.MessageLite;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ImClient implements ImClientApi {
    /**
     * Produces a new Connection for each connect call that gets past the connected and connecting
     * checks.
     */
    public final Connection.Factory connectionFactory;

    /**
     * Null until the first connect; after that it holds the connection from the latest attempt,
     * whether or not that attempt succeeded.
     */
    public Connection connection;
    public Socket socket;

    public final Transporter transporter;

    public Function1<? super RpcResponse<MessageLite>, Unit> messageListener;
    public Function1<? super ApiError, Unit> errorListener;

    public ImClientApi.Writer writer;
    public Job writeJob;
    /**
     * Each scope is built by StatusSupplier on first use, and the same scope is reused for every
     * later write or read job.
     */
    public final Lazy writeScope = LazyKt.lazy(StatusSupplier.WRITE_SCOPE);

    /**
     * Unlimited capacity means offer never waits for room, so send does not block the caller.
     */
    public final Channel<RpcRequest<MessageLite>> flowQueue = ChannelKt.Channel(Channel.UNLIMITED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    public final Channel<RpcRequest<MessageLite>> normalQueue = ChannelKt.Channel(Channel.UNLIMITED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);

    public ImClientApi.Reader reader;
    public Job readJob;
    public final Lazy readScope = LazyKt.lazy(StatusSupplier.READ_SCOPE);

    /**
     * Maps a request id to its response callback; a second send with the same id replaces the
     * first callback.
     */
    public final ConcurrentHashMap<Long, Function1<Result<RpcResponse<MessageLite>>, Unit>>
            pendingCallbacks = new ConcurrentHashMap<>();

    public ImClient(Connection.Factory factory,
                    Transporter transporter) {
        this.connectionFactory = factory;
        this.transporter = transporter;
    }

    @Override
    public boolean isConnected() {
        // The field is read once into a local, so a concurrent replacement cannot slip in between
        // the null check and the call.
        Connection connection = this.connection;
        return connection != null && connection.isConnected();
    }

    @Override
    public Connection.State getState() {
        Connection connection = this.connection;
        Connection.State state;
        if (connection != null) {
            state = connection.getState();
            if (state != null) {
                return state;
            }
        }
        // With no connection yet, or a null state from the connection, INIT is reported.
        return Connection.State.INIT;
    }

    @Override
    public void connect(ConnectConfig config,
                        Function1<? super Result<ImClientApi>, Unit> callback) {
        Connection connection = this.connection;

        // Already connected: the call succeeds at once with this client and starts nothing new.
        if (connection != null && connection.isConnected()) {
            if (callback != null) {
                callback.invoke(new Result.Success<ImClientApi>(this));
            }
            return;
        }

        // If a connect is already in progress, this call fails with a SilentException instead of
        // opening a second connection.
        if (connection != null && connection.isConnecting()) {
            if (callback != null) {
                ((Function1) callback).invoke(new Result.Failure(new SilentException()));
            }
            return;
        }
        // The new connection is stored before open is called, so any later connect call checks
        // this connection's state.
        this.connection = connectionFactory.create();
        String host = HostManager.tcpHost;

        final class ConnectCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                try {
                    Result result = (Result) o;
                    // On success the result holds the Socket; the output side is set up before the
                    // input side.
                    if (result instanceof Result.Success) {
                        Socket socket = (Socket) ((Result.Success) result).getValue();
                        ImClient.this.socket = socket;
                        OutputStream outputStream = socket.getOutputStream();
                        // The job left from an earlier socket is cancelled before the new writer
                        // is made, so a stale loop is not left beside the new one.
                        Job writeJob = ImClient.this.writeJob;
                        if (writeJob != null) {
                            writeJob.cancel(null);
                        }
                        if (DebugFlags.verboseEnabled) {
                            Log.v("OKIM/TCP", "init im sender");
                        }
                        ImClientApi.Writer writer = ImClient.this.transporter.createWriter();
                        // The writer is started on the stream before its job is launched, and is
                        // stored in the field only after the launch.
                        writer.start(outputStream);
                        ImClient.this.writeJob = BuildersKt.launch((CoroutineScope) ImClient.this.writeScope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (kotlin.jvm.functions.Function2) new WriteLoop(writer, null, ImClient.this, outputStream));
                        ImClient.this.writer = writer;

                        InputStream inputStream = socket.getInputStream();
                        // The read side follows the same rule: the old read job is cancelled
                        // before a new reader is made.
                        Job readJob = ImClient.this.readJob;
                        if (readJob != null) {
                            readJob.cancel(null);
                        }
                        if (DebugFlags.verboseEnabled) {
                            Log.v("OKIM/TCP", "init im receiver");
                        }
                        ImClientApi.Reader reader = ImClient.this.transporter.createReader();
                        reader.start(inputStream);
                        ImClient.this.readJob = BuildersKt.launch((CoroutineScope) ImClient.this.readScope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (kotlin.jvm.functions.Function2) new ReadLoop(reader, null, ImClient.this, inputStream));
                        ImClient.this.reader = reader;
                        if (DebugFlags.debugEnabled) {
                            Log.d("OKIM", "im socket connect success. callback now");
                        }
                        // The caller is told of success only after both jobs have been launched
                        // and both fields are set.
                        if (callback != null) {
                            callback.invoke(new Result.Success<ImClientApi>(ImClient.this));
                        }
                    }

                    // On failure the same ApiError is passed on to the caller; the jobs and
                    // streams from any earlier socket are left as they were.
                    if (result instanceof Result.Failure) {
                        ApiError error = ((Result.Failure) result).getError();
                        if (DebugFlags.debugEnabled) {
                            Log.d("OKIM", "im socket connect failed. " + error.getDescription());
                        }
                        if (callback != null) {
                            ((Function1) callback).invoke(new Result.Failure(error));
                        }
                    }
                    return Unit.INSTANCE;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            public ConnectCallback(ConnectConfig connectConfig) {
                super(1);
            }

            // Rethrows checked exceptions from the socket streams without declaring them.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        // The timeout comes from the config; the host and port are read from HostManager at the
        // time of the call.
        this.connection.open(host, HostManager.tcpPort, config.timeoutMillis,
                new ConnectCallback(config));
    }

    @Override
    public void disconnect(Function0<Unit> callback) {
        // Each job is cancelled before its writer or reader is closed, and the connection is
        // disconnected last. Fields are left set, so a repeated call closes the same objects
        // again.
        Job writeJob = this.writeJob;
        if (writeJob != null) writeJob.cancel(null);

        ImClientApi.Writer writer = this.writer;
        if (writer != null) writer.close();

        Job readJob = this.readJob;
        if (readJob != null) readJob.cancel(null);

        ImClientApi.Reader reader = this.reader;
        if (reader != null) reader.close();

        Connection connection = this.connection;
        if (connection != null) connection.disconnect();

        // The callback is invoked without a null check, so it must not be null.
        callback.invoke();
    }

    @Override
    public void send(RpcRequest<MessageLite> request,
                     Function1<? super Result<RpcResponse<MessageLite>>, Unit> callback) {
        // A null callback means no response handling: nothing is recorded for the request id.
        if (callback != null) synchronized (pendingCallbacks) {
            pendingCallbacks.put(request.requestId,
                    (Function1<Result<RpcResponse<MessageLite>>, Unit>) (Function1) callback);
        }

        // Flow requests get a channel of their own, apart from all other kinds.
        if (request.kind == RequestKind.Flow) {
            flowQueue.offer(request);
        } else {
            normalQueue.offer(request);
        }
    }

    @Override
    public void cancel(RpcRequest<MessageLite> request) {
        // Only the callback is dropped; the request itself is not removed from its channel.
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(Long.valueOf(request.requestId));
        }
    }

    @Override
    public Connection getConnection() {
        return connection;
    }
}
