/*
 * Callback for a chosen header photo: y stores the index in the fragment's photoIndex before
 * loading that PhotoInfo's url as the header, then returns Unit.INSTANCE.
 */
package app.epoxy.model;

import app.model.PhotoInfo;

import l0.t.c.p;
import l0.t.d.k;

public final class PhotoInfoCallback extends k implements p {

  public final UserUI fragment;

  @Override
  public final Object y(Object p1, Object p2) {
    int index = ((Number) p1).intValue();
    PhotoInfo photoInfo = (PhotoInfo)p2;

    this.fragment.photoIndex = index;
    this.fragment.loadHeaderPhoto(photoInfo.url);
    return kotlin.Unit.INSTANCE;
  }

  public PhotoInfoCallback(UserUI fragment) {
    super(2);
    this.fragment = fragment;
  }
}
