/*
 * On every notification, recomputes the mediator's value by passing the current values of both
 * sources to the combiner. The notified value itself is ignored.
 */
package app.location.easy;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MediatorLiveData;
import c0.q.z;

import kotlin.jvm.functions.Function2;

public final class CombinedRawObserver<T> implements z {
   public final LiveData source;
   public final MediatorLiveData mediator;
   public final Function2 combiner;
   public final LiveData secondSource;

   @Override
   public final void a(Object value) {
      // MediatorLiveData.setValue must run on the main thread, so notifications must arrive there.
      this.mediator.setValue(this.combiner.invoke(this.source.getValue(), this.secondSource.getValue()));
   }

   public CombinedRawObserver(LiveData source, MediatorLiveData mediator, Function2 combiner, LiveData secondSource) {
      this.source = source;
      this.mediator = mediator;
      this.combiner = combiner;
      this.secondSource = secondSource;
   }
}
