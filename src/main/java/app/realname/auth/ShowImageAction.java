/*
 * Applies a picked image path to whichever side of the ManualRealNameAuthPage is selected. It
 * saves the path in the front or back field and, when that side's ImageView is found, loads the
 * image into it as a preview.
 */
package app.realname.auth;

import android.widget.ImageView;

import app.core.ViewIds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ShowImageAction extends l0.t.d.k implements l0.t.c.a {
    public final ManualRealNameAuthPage page;

    public final String imagePath;

    public ShowImageAction(ManualRealNameAuthPage manualRealNameAuthPage, String str) {
        super(0);
        this.page = manualRealNameAuthPage;
        this.imagePath = str;
    }

    @Override
    public Object b() {
        ImageView imageView;
        // This check and the next both read isFrontImageSelected, pairing the saved path with the
        // same side's view.
        if (this.page.isFrontImageSelected) {
            this.page.frontImagePath = this.imagePath;
        } else {
            this.page.backImagePath = this.imagePath;
        }
        if (this.page.isFrontImageSelected) {
            imageView = (ImageView) this.page.findCachedView(ViewIds.frontImage);
        } else {
            imageView = (ImageView) this.page.findCachedView(ViewIds.backImage);
        }
        // With no view found the path is still saved; only the preview is skipped.
        if (imageView != null) {
            // Load the picked image with centre crop and rounded corners
            e.f.a.v.j.y1(this.page).load(this.imagePath).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(e.e.a.b.c.a(8))).into(imageView);
        }
        return kotlin.Unit.INSTANCE;
    }
}
