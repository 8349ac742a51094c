/*
 * Pairs a request with the callback that should receive its response, so the pair can be queued
 * while offline and sent later. Equality and hash use both fields, and callbacks are compared with
 * their own equals. Two entries for equal requests therefore still differ when their callbacks are
 * not equal.
 */
package im.client.impl;

import app.chat.im.rpc.RpcRequest;
import app.chat.im.rpc.RpcResponse;
import app.result.Result;

import com.google.protobuf.MessageLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineRequest {
    public final RpcRequest<MessageLite> request;
    public final Function1<Result<RpcResponse<MessageLite>>, Unit> callback;

    public OfflineRequest(RpcRequest<MessageLite> request,
                          Function1<? super Result<RpcResponse<MessageLite>>, Unit> callback) {
        this.request = request;
        // The wildcard type is narrowed by an unchecked cast; the same object is stored.
        this.callback = (Function1<Result<RpcResponse<MessageLite>>, Unit>) (Function1) callback;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OfflineRequest) {
                OfflineRequest that = (OfflineRequest) obj;
                if (Intrinsics.areEqual(this.request, that.request) && Intrinsics.areEqual(this.callback, that.callback)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RpcRequest<MessageLite> request = this.request;
        // A null field counts as 0. For example, a request hash of 3 and a callback hash of 4 give
        // 3*31+4 = 97.
        int result = (request != null ? request.hashCode() : 0) * 31;
        Function1<Result<RpcResponse<MessageLite>>, Unit> callback = this.callback;
        return result + (callback != null ? callback.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OfflineRequest(request=" + this.request + ", callback=" + this.callback + ")";
    }
}
