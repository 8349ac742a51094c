/*
 * A chainable setter contract for the exchange row model; each method returns the builder so calls
 * can be strung together before the model is added to a controller.
 */
package app.profit.withdraw;

import app.session.notice.ClickKeyWords;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface IntegralExchangeModelBuilder {

  IntegralExchangeModelBuilder setIds(Number... ids);

  IntegralExchangeModelBuilder setTitleStr(String titleStr);

  IntegralExchangeModelBuilder setIconUrl(String iconUrl);

  IntegralExchangeModelBuilder setSubTitle(String subTitle);

  IntegralExchangeModelBuilder setTimeStr(String timeStr);

  IntegralExchangeModelBuilder setIntegralCostStr(String integralCostStr);

  IntegralExchangeModelBuilder setIntegralLeftStr(String integralLeftStr);

  IntegralExchangeModelBuilder setClickTitleWardsList(List<ClickKeyWords> clickTitleWardsList);

  IntegralExchangeModelBuilder setClickSubTitleWardsList(List<ClickKeyWords> clickSubTitleWardsList);

  /**
   * The callback receives the tapped keyword's index in the list and the keyword itself.
   */
  IntegralExchangeModelBuilder setOnSpanClick(Function2<? super Integer, ? super ClickKeyWords, Unit> onSpanClick);
}
