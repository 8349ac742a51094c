package app.util;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;

public final class LoginStorage {
    // Never assigned; all members are static.
    public static final LoginStorage instance = null;
    public static final Lazy loginStore = AppUtilsKt.lazyValue(LoginStorageFactory.instance);

    /**
     * The store is built by LoginStorageFactory on first access and reused afterwards.
     */
    public static final MMKV getLoginStore() {
        return (MMKV) loginStore.getValue();
    }
}
