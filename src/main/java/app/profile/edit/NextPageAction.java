/*
 * Advances the content pager of an EditEmotionQAPage by one page when invoked as a no-argument
 * action.
 */
package app.profile.edit;

import androidx.viewpager2.widget.ViewPager2;

import app.core.ViewIds;

import l0.t.d.j;

public final class NextPageAction extends l0.t.d.k<kotlin.Unit> implements l0.t.c.a<kotlin.Unit> {
   public final EditEmotionQAPage owner;

   @Override
   public kotlin.Unit b() {
      ViewPager2 pager = (ViewPager2) this.owner.findCachedViewById(ViewIds.contentViewPager);
      j.d(pager, "contentViewPager");
      // The next index is the current one plus one, so from index 2 it selects index 3. At the
      // last page, ViewPager2 clamps the index to the last item.
      int currentItem = pager.getCurrentItem();
      ViewPager2 nextPager = (ViewPager2) this.owner.findCachedViewById(ViewIds.contentViewPager);
      j.d(nextPager, "contentViewPager");
      nextPager.setCurrentItem(currentItem + 1);
      return kotlin.Unit.INSTANCE;
   }

   public NextPageAction(EditEmotionQAPage owner) {
      super(0);
      this.owner = owner;
   }
}
