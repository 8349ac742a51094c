/*
 * Chained setters for a property row, each returning the builder; setValues takes varargs.
 */
package app.profile.edit;

public interface PropertyItemModelBuilder {
  PropertyItemModelBuilder setTitle(String title);

  PropertyItemModelBuilder setChecked(boolean check);

  PropertyItemModelBuilder setClickListener(l0.t.c.a<kotlin.Unit> listener);

  PropertyItemModelBuilder setValues(Number... values);
}
