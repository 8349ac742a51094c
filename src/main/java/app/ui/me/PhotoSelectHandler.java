/*
 * Album photo-click handler that MeUserFragment installs on its AlbumController. y receives the
 * tapped index and PhotoInfo, records the index in currentPhotoIndex and loads the photo's url
 * into the header image; PhotoInfo must be non-null.
 */
package app.ui.me;

import app.model.PhotoInfo;

public final class PhotoSelectHandler extends l0.t.d.k implements l0.t.c.p {
    public final MeUserFragment $this_apply;

    public PhotoSelectHandler(MeUserFragment meUserFragment) {
        super(2);
        this.$this_apply = meUserFragment;
    }

    @Override
    public Object y(Object o, Object o1) {
        int intValue = ((Number) o).intValue();
        PhotoInfo photoInfo = (PhotoInfo) o1;
        l0.t.d.j.e(photoInfo, "photoInfo");
        MeUserFragment fragment = this.$this_apply;
        fragment.currentPhotoIndex = intValue;
        MeUserFragment.loadHeaderPhoto(fragment, photoInfo.url);
        return kotlin.Unit.INSTANCE;
    }
}
