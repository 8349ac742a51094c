/*
 * Fills the parameter map passed as the receiver, setting key "type" to the enum name of the
 * stored LoginType. The receiver must be a mutable Map.
 */
package app.util;

import app.crash.LoginType;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReportTypeMapper extends Lambda implements Function1 {
    public final LoginType reportType;

    @Override
    public Object invoke(Object receiver) {
        Map params = (Map) receiver;
        params.put("type", this.reportType.name());
        return Unit.INSTANCE;
    }

    public ReportTypeMapper(LoginType reportType) {
        super(1);
        this.reportType = reportType;
    }
}
