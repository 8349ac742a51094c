/*
 * Keeps the horizontal progress bar of an EditEmotionQAPage in step with its pager, showing the
 * share of pages reached so far.
 */
package app.profile.edit;

import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import app.core.ViewIds;

import l0.t.d.j;

public final class ProgressPageChangeCallback extends ViewPager2.OnPageChangeCallback {

	public final EditEmotionQAPage fragment;

	@Override
	public void onPageSelected(int position) {
		// Position is zero-based, so adding 1 counts the selected page. With 3 pages, position 0
		// gives 1 / 3 and a progress of 33 after truncation, and position 2 gives 100.
		float pageNumber = (float)(position + 1);
		PropertyAdapter adapter;
		if((adapter = this.fragment.adapter) != null) {
			float ratio = pageNumber / (float)adapter.getItemCount();
			ProgressBar progressBar = (ProgressBar)this.fragment.findCachedViewById(ViewIds.horizontalProgressBar);
			j.d(progressBar, "horizontalProgressBar");
			progressBar.setProgress((int)(ratio * (float)100));
		} else {
			// With no adapter, the method never returns normally.
			j.l("adapter");
			throw null;
		}
	}

	public ProgressPageChangeCallback(EditEmotionQAPage fragment) {
		this.fragment = fragment;
	}
}
