package app.profile.edit;

import app.model.Hobby;
import app.util.AppUtilsKt;
import l0.Unit;
import l0.t.c.Function1;
import l0.t.d.Intrinsics;
import l0.t.d.Lambda;

/**
 * Hobby callback that starts a HobbyListUpdateJob on the page for the hobby's sn, using default
 * launch options.
 */
public final class PropertyItemLambda extends Lambda implements Function1 {

	@Override
	public Object invoke(Object obj) {
		Hobby hobby = (Hobby) obj;
		Intrinsics.e(hobby, "$receiver");
		// sn is read now, so the job keeps this value even if the hobby object changes later.
		String sn=hobby.sn;
		AppUtilsKt.launchWithDefaults$default(this.host, null, null, 0L, new HobbyListUpdateJob(this,sn,null), 7, null);
		return Unit.INSTANCE;
	}

	public PropertyItemLambda(ProfileEditPage pageProfileEdit) {
		super(1);
		this.host=pageProfileEdit;
	}

	public final ProfileEditPage host;
}
