/*
 * Stores a user profile as the database manager's cached profile, then launches a NotifyUserJob in
 * the user repository's scope, passing itself. invoke does not call block directly; the action
 * hands it on through the job.
 */
package app.chat.repo;

import app.im.domain.entity.UserProfile;
import app.chat.message.ImDatabaseManager;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetUserInfoAction extends Lambda implements Function0 {
    public final UserRepoImpl userModule;
    public final UserProfile userInfo;
    public final Function1 block;

    @Override
    public Object invoke() {
        ImDatabaseManager dbContext = userModule.dbContext;
        UserProfile userInfo = this.userInfo;
        // The cache is updated synchronously, so it already holds the new profile when the job is
        // launched.
        dbContext.cachedProfile = userInfo;
        AppUtilsKt.launchInScope(userModule, new NotifyUserJob(this, null));
        return Unit.INSTANCE;
    }

    public SetUserInfoAction(UserRepoImpl userModule, UserProfile userInfo, Function1 block) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.userModule = userModule;
        this.userInfo = userInfo;
        this.block = block;
    }
}
