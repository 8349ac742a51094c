/*
 * Zero-argument producer that returns the default ViewModelProvider.Factory of the fragment's
 * activity and reads it again on each call to b. MatchRecommendFemaleFragment uses it as the
 * factory for its CountdownViewModel.
 */
package app.match;

public final class RequireActivityProvider extends l0.t.d.k<androidx.lifecycle.ViewModelProvider.Factory> implements l0.t.c.a<androidx.lifecycle.ViewModelProvider.Factory> {
   public final c0.n.d.m fragment;

   public RequireActivityProvider(c0.n.d.m fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory b() {
      return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
   }
}
