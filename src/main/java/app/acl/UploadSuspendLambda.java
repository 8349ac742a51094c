/*
 * Coroutine body that runs one upload. It captures an UploadApi, a name and a MultipartBody, and
 * on each run hands them to UploadApi.upload and returns that call's result.
 */
package app.acl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import okhttp3.MultipartBody;

@DebugMetadata(c = "pub.fury.platform.conf.UploadApiKt$upload$2", f = "UploadApi.kt", l = {}, m = "invokeSuspend")
public final class UploadSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultipartBody $body;
    public final String $name;
    public final UploadApi $uploader;

    public UploadSuspendLambda(UploadApi uploadApi, String str, MultipartBody body, Continuation continuation) {
        super(2, continuation);
        this.$uploader = uploadApi;
        this.$name = str;
        this.$body = body;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Builds a fresh copy with the same captured values bound to the given completion.
        return (Continuation<Unit>) (Continuation) new UploadSuspendLambda(this.$uploader, this.$name, this.$body, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure carried by the resumed result before uploading.
        kotlin.ResultKt.throwOnFailure(obj);
        return this.$uploader.upload(this.$name, this.$body);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Reads the completion's context, then calls upload directly without building a copy
        // through create.
        Continuation completion = (Continuation) obj2;
        completion.getContext();
        kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);
        return this.$uploader.upload(this.$name, this.$body);
    }
}
