/*
 * Holds one shared function object that takes a mutable Map of options, puts "canSelectPhoto" =
 * true into it and returns Unit; it throws if the map is null.
 */
package app.profile.edit;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhotoPickerOptions extends Lambda implements Function1 {
   public static final PhotoPickerOptions PICKER_OPTIONS = new PhotoPickerOptions();

   public PhotoPickerOptions() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      Map options = (Map)receiver;
      Intrinsics.checkNotNullParameter(options, "$receiver");
      options.put("canSelectPhoto", true);
      return Unit.INSTANCE;
   }
}
