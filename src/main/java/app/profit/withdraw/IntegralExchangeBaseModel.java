/*
 * Renders one points-exchange row in an Epoxy list. bind fills the holder's views from the public
 * string fields and turns the title and subtitle into highlighted, tappable text.
 * buildClickableText turns each ClickKeyWords entry into a TextSpanModel at the same position. It
 * sends span taps back to onSpanClick with the matching keyword, so the keyword list and the span
 * list must stay index-aligned. A subclass creates the holder and sets the fields.
 */
package app.profit.withdraw;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.R;
import app.session.notice.ClickKeyWords;
import app.util.AppUtilsKt;
import app.util.SpanDateUtils;
import app.util.TextSpanModel;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class IntegralExchangeBaseModel extends EpoxyModelWithHolder<IntegralExchangeHolder> {

  /**
   * Every string starts empty rather than null because bind calls length() on iconUrl and subTitle
   * directly.
   */
  public String titleStr = "";
  public String iconUrl = "";
  public String subTitle = "";
  public String timeStr = "";
  public String integralCostStr = "";
  public String integralLeftStr = "";
  /** 高亮关键字 */
  public List<ClickKeyWords> clickTitleWardsList = (List) EmptyList.INSTANCE;
  /** 高亮关键字 */
  public List<ClickKeyWords> clickSubTitleWardsList = (List) EmptyList.INSTANCE;
  /** 关键字点击事件  */
  public Function2<? super Integer, ? super ClickKeyWords, Unit> onSpanClick = null;

  @Override public int getDefaultLayout() {
    return R.layout.item_exchange;
  }

  @Override public void bind(IntegralExchangeHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");

    {
      // An empty URL hides the icon with GONE so it takes no space; any other value shows the icon
      // and loads the URL into it.
      if (iconUrl.length() == 0) {
        holder.typeIcon().setVisibility(View.GONE);
      } else {
        holder.typeIcon().setVisibility(View.VISIBLE);
        Intrinsics.checkNotNullExpressionValue(e.f.a.v.j.x1(holder.typeIcon()).load(iconUrl).into(holder.typeIcon()),
            "G.with(typeIcon)\n       \u2026          .into(typeIcon)");
      }
    }

    {
      TextView titleView = holder.titleView();
      titleView.setText(buildClickableText(titleStr, clickTitleWardsList));
      titleView.setLinksClickable(true);
      // LinkMovementMethod is what lets clickable spans in the text receive touches; without it
      // the highlighted keywords would not react to taps.
      titleView.setMovementMethod(new LinkMovementMethod());
    }
    {
      TextView subTitleView = holder.subTitleView();
      subTitleView.setText(buildClickableText(subTitle, clickSubTitleWardsList));
      // The subtitle text is still built and set when it is empty, but its view is collapsed.
      subTitleView.setVisibility(subTitle.length() > 0 ? View.VISIBLE : View.GONE);
      subTitleView.setLinksClickable(true);
      subTitleView.setMovementMethod(new LinkMovementMethod());
    }
    holder.timeView().setText(timeStr);
    holder.integralLeftView().setText(integralLeftStr);
    holder.integralCostView().setText(integralCostStr);
  }

  public final SpannableStringBuilder buildClickableText(String str, List<ClickKeyWords> clickWardsList) {
    SpanDateUtils spanUtils = SpanDateUtils.INSTANCE;
    List $this$map$iv$iv = clickWardsList;
    // One span model is made per keyword, in list order, so position i here is position i in
    // clickWardsList.
    ArrayList items$iv$iv = new ArrayList(AppUtilsKt.collectionSizeOrDefault($this$map$iv$iv, 10));
    for (Object item$iv$iv : $this$map$iv$iv) {
      ClickKeyWords it = (ClickKeyWords) item$iv$iv;
      // Start and end indices pass through unchanged; the colour string goes through
      // parseColorOrDefault with a fixed fallback literal.
      items$iv$iv.add(new TextSpanModel(it.startIndex, it.endIndex, AppUtilsKt.parseColorOrDefault(it.highLightColor, "#FFFF5A5A")));
    }
    // 点击高亮关键字时回调 onSpanClick，传入关键字下标
    final class OnSpanClickLambda extends Lambda implements Function2 {
      OnSpanClickLambda() {
        super(2);
      }

      /**
       * Receives the tapped span's position and uses it to look the keyword up in clickWardsList;
       * if no onSpanClick is set, the tap is ignored.
       */
      @Override public Object invoke(Object index, Object textSpanModel) {
        int intVal = ((Number) index).intValue();
        Intrinsics.checkNotNullParameter((TextSpanModel) textSpanModel, "textSpanModel");
        Function2 onSpanClick = IntegralExchangeBaseModel.this.onSpanClick;
        if (onSpanClick != null) {
          onSpanClick.invoke(intVal, clickWardsList.get(intVal));
        }
        return Unit.INSTANCE;
      }
    }
    // Mask 12 is binary 1100, so under Kotlin's default-argument convention the third and fourth
    // parameters take their declared defaults and the two false values passed here are not used.
    return SpanDateUtils.spanText$default(spanUtils, str, items$iv$iv, false, false, new OnSpanClickLambda(), 12);
  }

}
