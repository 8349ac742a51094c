package app.home.coroutine;

import app.util.AppUtilsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.home.UtilsKt", f = "Utils.kt", l = {426, 428}, m = "initConfig")
/* compiled from: Utils.kt */
public final class InitConfigContinuation extends l0.q.k.a.c {
    public int label;
    public Object savedConfig;
    public Object result;
    public int savedCount;
    public int savedIndex;

    public InitConfigContinuation (kotlin.coroutines.Continuation completion) {
      super(completion);
    }

    @Override
    public final Object m(Object $result) {
      this.result = $result;
      // Sets the sign bit of label and keeps its low bits, then re-enters fetchConfig with this
      // same object.
      this.label |= Integer.MIN_VALUE;
      return AppUtilsKt.fetchConfig(this);
    }
  }
