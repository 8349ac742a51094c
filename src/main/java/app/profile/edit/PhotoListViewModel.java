/*
 * Holds one c0.q.y of OccupationGroup lists under the name photos, created in the constructor.
 */
package app.profile.edit;

import app.model.OccupationGroup;

import java.util.List;

public final class PhotoListViewModel extends c0.q.l0_2 {
  public c0.q.y<List<OccupationGroup>> photos;

  public PhotoListViewModel() {
    this.photos = new c0.q.y<List<OccupationGroup>>();
  }
}
