/*
 * One-argument callback that opens a string as a URL on the owning MatchPage with that page's
 * router, and ignores null or empty input.
 */
package app.match;

public final class NonEmptyStringHandler extends l0.t.d.k implements l0.t.c.l {
   public final MatchPage owner;

   public NonEmptyStringHandler(MatchPage owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object i(Object value) {
      String text = (String)value;
      // Only null and zero-length text are skipped. A single space has length 1, so it is still
      // opened.
      if (text != null && text.length() != 0) {
         MatchPage page = this.owner;
         page.openUrl(text, page.getRouter());
      }

      return kotlin.Unit.INSTANCE;
   }
}
