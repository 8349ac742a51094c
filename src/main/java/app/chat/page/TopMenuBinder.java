/*
 * Rebuilds Chat2ListPage's top menu row from a list of ChatTopItem. invoke shows the container
 * only for a non-empty list, then clears it and inflates one child per item. For each child it
 * loads the icon, sets the title and its color, attaches a 500 ms DebounceClickListener, tags the
 * child with the item's serial number, and gives it equal weight with margins.
 */
package app.chat.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ViewIds;
import app.util.AppUtilsKt;
import app.util.ChatTopItem;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopMenuBinder extends Lambda<Unit> implements Function1<List<? extends ChatTopItem>, Unit> {
    public final Chat2ListPage this$0;

    public TopMenuBinder(Chat2ListPage chat2ListPage) {
        super(1);
        this.this$0 = chat2ListPage;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(List<? extends ChatTopItem> list) {
        List<? extends ChatTopItem> list2 = list;
        View cachedView = (LinearLayout) this.this$0.getCachedView(ViewIds.chatTopMenusContainer);
        Intrinsics.checkNotNullExpressionValue(cachedView, "chatTopMenusContainer");
        boolean z = true;
        // Null and empty both leave z true; a null list hides the container without clearing it,
        // while an empty list hides it and also clears it.
        if (list2 != null && !list2.isEmpty()) {
            z = false;
        }
        // 0 and 8 are View.VISIBLE and View.GONE.
        cachedView.setVisibility(!z ? 0 : 8);
        if (list2 != null) {
            Chat2ListPage chat2ListPage = this.this$0;
            Objects.requireNonNull(chat2ListPage);
            Intrinsics.checkNotNullParameter(list2, "list");
            ((LinearLayout) chat2ListPage.getCachedView(ViewIds.chatTopMenusContainer)).removeAllViews();
            for (ChatTopItem chatTopItem : list2) {
                View inflate = LayoutInflater.from(chat2ListPage.getContext()).inflate(2131558638, (LinearLayout) chat2ListPage.getCachedView(ViewIds.chatTopMenusContainer), false);
                ImageView imageView = (ImageView) inflate.findViewById(com.mobile.auth.R.id.icon);
                TextView textView = (TextView) inflate.findViewById(2131362001);
                TextView textView2 = (TextView) inflate.findViewById(2131362093);
                TextView textView3 = (TextView) inflate.findViewById(com.mobile.auth.R.id.title);
                e.f.a.v.j.x1(imageView).load(chatTopItem.iconUrl).into(imageView);
                textView2.setVisibility(8);
                textView3.setText(chatTopItem.title);
                // The item's color string is parsed with "#000000" as the default.
                textView3.setTextColor(AppUtilsKt.parseColorOrDefault(chatTopItem.titleTextColor, "#000000"));
                inflate.setOnClickListener(new DebounceClickListener(inflate, true, inflate, 500L, chatTopItem, chat2ListPage));
                Intrinsics.checkNotNullExpressionValue(inflate, "childView");
                inflate.setTag(chatTopItem.serialNumber);
                // -1 by -1 is MATCH_PARENT in both directions, and weight 1.0 shares space equally
                // along the container's orientation; for example, three items each get a third.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
                layoutParams.setMargins(e.e.a.b.c.a(4.0f), e.e.a.b.c.a(8.0f), e.e.a.b.c.a(4.0f), e.e.a.b.c.a(8.0f));
                inflate.setLayoutParams(layoutParams);
                ((LinearLayout) chat2ListPage.getCachedView(ViewIds.chatTopMenusContainer)).addView(inflate);
            }
        }
        return Unit.INSTANCE;
    }
}
