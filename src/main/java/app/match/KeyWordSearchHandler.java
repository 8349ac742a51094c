/*
 * Two-argument callback for a keyword tap. It reads the keyword model's router string and has the
 * owning MatchPage open it with the page's own router, then returns Unit.
 */
package app.match;

import app.router.Router;
import app.widget.broadcast.LedKeyword;

public final class KeyWordSearchHandler extends l0.t.d.k<Object> implements l0.t.c.p<Object, Object, Object> {
   public final MatchPage owner;

   public KeyWordSearchHandler(MatchPage owner) {
      super(2);
      this.owner = owner;
   }

   @Override
   public Object y(Object position, Object model) {
      ((Number)position).intValue();
      LedKeyword keyWordsModel = (LedKeyword)model;
      l0.t.d.j.e(keyWordsModel, "keyWordsModel");
      String searchUrl = keyWordsModel.getRouter();
      Router router = this.owner.getRouter();
      this.owner.openUrl(searchUrl, router);
      return kotlin.Unit.INSTANCE;
   }
}
