/*
 * Single-argument Kotlin lambda that copies dialog options into the string-keyed map it receives
 * and returns Unit. The constructor captures eleven values. invoke writes the two booleans every
 * time, and writes each of the nine nullable text and result values only when it is non-null, so
 * an absent option leaves its key untouched in the map.
 */
package app.ui.dialog;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogOptionsMapper extends Lambda implements Function1 {
    public final boolean cancelable;
    public final boolean contentGravity;
    public final String content;
    public final Object cancelResult;
    public final Object confirmResult;
    public final Object negativeResult;
    public final Object positiveResult;
    public final String confirmButtonText;
    public final String negativeButtonText;
    public final String positiveButtonText;
    public final String title;

    @Override
    public Object invoke(Object obj) {
        // The receiver map must be non-null, since checkParameterIsNotNull throws otherwise; each
        // put overwrites any value the map already held for that key.
        Map<String, Object> map = (Map) obj;
        Intrinsics.checkParameterIsNotNull(map, "$receiver");
        String str = this.title;
        if (str != null) {
            map.put("title", str);
        }
        String str2 = this.content;
        if (str2 != null) {
            map.put("content", str2);
        }
        // Written even when false; e.g. title "Hi" with every other nullable value null yields
        // exactly title, content_gravity and cancelable.
        map.put("content_gravity", Boolean.valueOf(this.contentGravity));
        map.put("cancelable", Boolean.valueOf(this.cancelable));
        Object obj2 = this.confirmResult;
        if (obj2 != null) {
            map.put("confirm_result", obj2);
        }
        Object obj3 = this.cancelResult;
        if (obj3 != null) {
            map.put("cancel_result", obj3);
        }
        Object obj4 = this.positiveResult;
        if (obj4 != null) {
            map.put("positive_result", obj4);
        }
        Object obj5 = this.negativeResult;
        if (obj5 != null) {
            map.put("negative_result", obj5);
        }
        String str3 = this.positiveButtonText;
        if (str3 != null) {
            map.put("positive_button_text", str3);
        }
        String str4 = this.negativeButtonText;
        if (str4 != null) {
            map.put("negative_button_text", str4);
        }
        String str5 = this.confirmButtonText;
        if (str5 != null) {
            map.put("confirm_button_text", str5);
        }
        return Unit.INSTANCE;
    }

    /**
     * Argument order differs from field declaration order: title, content, content gravity,
     * cancelable, then the confirm, cancel, positive and negative results, then the positive,
     * negative and confirm button texts.
     */
    public DialogOptionsMapper(String str, String str2, boolean z, boolean z2, Object obj, Object obj2, Object obj3, Object obj4, String str3, String str4, String str5) {
        // Arity 1 matches the single map argument that invoke takes.
        super(1);
        this.title = str;
        this.content = str2;
        this.contentGravity = z;
        this.cancelable = z2;
        this.confirmResult = obj;
        this.cancelResult = obj2;
        this.positiveResult = obj3;
        this.negativeResult = obj4;
        this.positiveButtonText = str3;
        this.negativeButtonText = str4;
        this.confirmButtonText = str5;
    }
}
