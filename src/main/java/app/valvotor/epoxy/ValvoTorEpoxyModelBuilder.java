/*
 * Each setter returns the builder for chaining; ValvoTorEpoxyModel implements them, and its four
 * field setters call onMutation before writing.
 */
package app.valvotor.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder interface for {@link ValvoTorEpoxyModel}.
 */
public  interface ValvoTorEpoxyModelBuilder {

    ValvoTorEpoxyModelBuilder setIds(Number... ids);

    ValvoTorEpoxyModelBuilder setVideoCoverUrl(String videoCoverUrl);

    ValvoTorEpoxyModelBuilder setAuditPassed(boolean auditPassed);

    ValvoTorEpoxyModelBuilder setOnItemClick(Function0<Unit> onItemClick);

    ValvoTorEpoxyModelBuilder setHideDelete(boolean hideDelete);
}
