package app.profile.edit;

import java.util.List;

import app.model.UserInfoRich;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Profile goes first and the timeline list second. The observer in MyUserPage reads them in
 * exactly that order.
 */
public final class DataCombiner extends Lambda<Pair<UserInfoRich, List>> implements Function2<UserInfoRich, List, Pair<UserInfoRich, List>> {
    public static final DataCombiner instance = new DataCombiner();

    @Override // kotlin.jvm.functions.Function2
    public Pair<UserInfoRich, List> invoke(UserInfoRich userInfoRich, List list) {
        return new Pair<>(userInfoRich, list);
    }

    public DataCombiner() {
        super(2);
    }
}
