// Stand-in for the backend's shop and coin-ledger endpoints: orders stay unpaid (no payment can be made against the stand-in).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.CoinEntry;
import backend.Store.Order;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/** shop/make_order, the checkout calls, shop/order_query, account/coin_bill_list, wealth/coin/log. */
public final class ShopEndpoints {
    private ShopEndpoints() {
    }

    public static void register(BackendServer server) {
        server.on("shop/make_order", r -> makeOrder(server, r));
        server.on("shop/alipay_checkout", r -> alipayCheckout(r));
        server.on("shop/wxypayh5_checkout", r -> h5Checkout(server, r, "wxpayh5"));
        server.on("shop/alipayh5_checkout", r -> h5Checkout(server, r, "alipayh5"));
        server.on("shop/checkout/wxpayh5", ShopEndpoints::checkoutPage);
        server.on("shop/checkout/alipayh5", ShopEndpoints::checkoutPage);
        server.on("shop/order_query", ShopEndpoints::queryOrder);
        server.on("account/coin_bill_list", r -> coinBillList(r));
        server.on("wealth/coin/log", r -> coinLog(r));
    }

    /** The product of the config's shop.product lists with this sn, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> product(BackendServer server, Request r, String sn) {
        Map<String, Object> conf = (Map<String, Object>) CoreEndpoints.config(server, r);
        Map<String, Object> products = (Map<String, Object>) ((Map<String, Object>) conf.get("shop")).get("product");
        for (Object group : products.values()) {
            for (Object p : (List<Object>) group) {
                Map<String, Object> product = (Map<String, Object>) p;
                if (sn.equals(product.get("sn"))) return product;
            }
        }
        return null;
    }

    /** Makes an unpaid order for product_sn x product_num (OrderInfo). */
    static Object makeOrder(BackendServer server, Request r) {
        User me = r.user();
        String sn = r.required("product_sn");
        Map<String, Object> product = product(server, r, sn);
        if (product == null) throw new ApiException(404, "商品不存在");
        int num = Math.max(1, r.intParam("product_num", 1));
        double amount = ((Number) product.get("real_price")).doubleValue() * num;
        Order order = r.store().newOrder(me, sn, r.param("payment_method", ""), String.format(Locale.ROOT, "%.2f", amount), num);
        return map("order_sn", order.sn, "amount", order.amount);
    }

    /** The user's own order named by order_sn. */
    static Order order(Request r) {
        User me = r.user();
        Order order = r.store().orders.get(r.required("order_sn").trim());
        if (order == null || order.userId != me.id) throw new ApiException(404, "订单不存在");
        return order;
    }

    /** The order string the Alipay SDK is handed (AliPayNativeResp); the SDK stand-in answers unpaid. */
    static Object alipayCheckout(Request r) {
        Order order = order(r);
        return map("result", "out_trade_no=" + order.sn + "&total_amount=" + order.amount + "&subject=" + order.productSn);
    }

    /** The H5 checkout page of the order (CheckoutInfo). */
    static Object h5Checkout(BackendServer server, Request r, String method) {
        Order order = order(r);
        return map("url", server.baseUrl() + "/shop/checkout/" + method + "?order_sn=" + order.sn, "referer", server.baseUrl());
    }

    /** The order's state (QueryInfo): status 1 is paid; orders here stay 0. */
    static Object queryOrder(Request r) {
        Order order = order(r);
        return map("order_sn", order.sn, "amount", order.amount, "status", order.status);
    }

    /** The H5 checkout page a web view opens (no session there): the order and its unpaid state. */
    static Object checkoutPage(Request r) {
        Order order = r.store().orders.get(r.required("order_sn").trim());
        if (order == null) throw new ApiException(404, "订单不存在");
        return map("order_sn", order.sn, "amount", order.amount, "status", order.status);
    }

    /** The user's ledger, newest first, one page. */
    static List<CoinEntry> page(User me, int page, int limit) {
        List<CoinEntry> out = new ArrayList<>();
        synchronized (me) {
            List<CoinEntry> log = me.coinLog;
            int from = (page - 1) * limit;
            for (int i = log.size() - 1 - from; i >= 0 && out.size() < limit; i--) out.add(log.get(i));
        }
        return out;
    }

    /** The coin history (ConsumeLogResp). */
    static Object coinBillList(Request r) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        int limit = SocialEndpoints.PAGE_SIZE;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (CoinEntry e : page(me, page, limit)) {
            Map<String, Object> m = map("id", e.id, "content", e.text, "coin", (e.coin > 0 ? "+" : "") + e.coin,
                    "type", e.coin < 0 ? "consume" : "income", "time", format.format(new Date(e.time * 1000L)));
            list.add(m);
        }
        return map("list", list, "page", page, "limit", limit);
    }

    /** The coin bill (CoinBillListResp). */
    static Object coinLog(Request r) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        int limit = r.intParam("limit", SocialEndpoints.PAGE_SIZE);
        if (limit < 1) limit = SocialEndpoints.PAGE_SIZE;
        List<Object> list = new ArrayList<>();
        for (CoinEntry e : page(me, page, limit)) {
            Map<String, Object> m = map("id", e.id, "icon_url", "", "text", e.text, "time", e.time, "coin", Math.abs(e.coin), "balance", e.balance);
            m.put("method", e.method);
            list.add(m);
        }
        return map("list", list, "page", page, "limit", limit);
    }
}
