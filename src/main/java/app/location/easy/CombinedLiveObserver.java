package app.location.easy;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MediatorLiveData;
import c0.q.z;

import kotlin.jvm.functions.Function2;

/**
 * Whichever source fires, the combiner is given both sources' getValue() results; the value passed to a
 * is ignored.
 */
public final class CombinedLiveObserver<T> implements z<T> {
   public final LiveData source;
   public final MediatorLiveData mediator;
   public final Function2 combiner;
   public final LiveData secondSource;

   @Override
   public final void a(T value) {
      this.mediator.setValue(this.combiner.invoke(this.source.getValue(), this.secondSource.getValue()));
   }

   public CombinedLiveObserver(LiveData source, MediatorLiveData mediator, Function2 combiner, LiveData secondSource) {
      this.source = source;
      this.mediator = mediator;
      this.combiner = combiner;
      this.secondSource = secondSource;
   }
}
