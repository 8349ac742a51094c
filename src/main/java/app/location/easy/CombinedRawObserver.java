package app.location.easy;

import androidx.lifecycle.LiveData;

import c0.q.w;
import c0.q.z;

import kotlin.jvm.functions.Function2;

/**
 * Works like CombinedLiveObserver but implements raw z; the incoming value is ignored and both
 * sources are read again.
 */
public final class CombinedRawObserver<T> implements z {
   public final LiveData source;
   public final w mediator;
   public final Function2 combiner;
   public final LiveData secondSource;

   @Override
   public final void a(Object value) {
      this.mediator.j(this.combiner.invoke(this.source.d(), this.secondSource.d()));
   }

   public CombinedRawObserver(LiveData source, w mediator, Function2 combiner, LiveData secondSource) {
      this.source = source;
      this.mediator = mediator;
      this.combiner = combiner;
      this.secondSource = secondSource;
   }
}
