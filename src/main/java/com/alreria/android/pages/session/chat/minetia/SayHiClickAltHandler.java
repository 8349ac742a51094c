/*
 * Runs a say-hi tap on a basic visitor row: keeps the row's user and passes it to the controller's
 * say-hi callback, fetched only when the tap happens.
 */
package com.alreria.android.pages.session.chat.minetia;

import minetia.VisitRecord;
import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Click handler for say hi button (basic). */
public final class SayHiClickAltHandler extends Lambda implements Function0 {

    public final UserInfo userInfo;
    public final VisitRecord visitRecord;
    public final MineTiaController controller;

    public SayHiClickAltHandler(int index, UserInfo userInfo, VisitRecord visitRecord, MineTiaController controller) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.userInfo = userInfo;
        this.visitRecord = visitRecord;
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        // Read at tap time, so setOnSayHiClick may come after the build; a null callback means the
        // tap does nothing and Unit is still returned.
        Function1<UserInfo, Unit> callback = controller.getOnSayHiClick();
        if (callback != null) callback.invoke(userInfo);
        return Unit.INSTANCE;
    }
}
