/*
 * A function that takes a Hobby, reads its sn, and passes a HobbyListUpdateJob built from this
 * lambda and that sn to the host page's runSuspend. It always returns Unit. A null hobby fails the
 * not-null check, and an argument that is not a Hobby fails the cast.
 */
package app.profile.edit;

import app.model.Hobby;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PropertyItemLambda extends Lambda implements Function1 {

	@Override
	public Object invoke(Object obj) {
		Hobby hobby = (Hobby) obj;
		Intrinsics.checkNotNullParameter(hobby, "$receiver");
		String sn=hobby.sn;
		this.host.runSuspend(new HobbyListUpdateJob(this,sn));
		return Unit.INSTANCE;
	}

	public PropertyItemLambda(ProfileEditPage pageProfileEdit) {
		super(1);
		this.host=pageProfileEdit;
	}

	public final ProfileEditPage host;
}
