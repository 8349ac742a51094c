// Stand-in for the backend's earnings endpoints: points and money balances, points exchange, withdrawal and their ledgers, in memory.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.AuthItem;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/**
 * wealth/info, wealth/score/exchange_coin_ratio, exchange_money_ratio, exchange_coin_do,
 * exchange_money_do, wealth/money/withdraw_level, withdraw_do, wealth/score/log, wealth/money/log
 * (wealth/coin/log is ShopEndpoints'). Points are spent on coins or money; a withdrawal takes the
 * money and keeps a record, paid out by no one here (it stays under review).
 */
public final class WealthEndpoints {
    private WealthEndpoints() {
    }

    /** Envelope codes: points or money short, Alipay account not approved. */
    public static final int CODE_SCORE_NOT_ENOUGH = 20002;
    public static final int CODE_MONEY_NOT_ENOUGH = 20003;
    public static final int CODE_AUTH_REQUIRED = 20004;

    /** The points-to-coins tiers: sn, coins, points needed. */
    static final Object[][] COIN_TIERS = {
            {"score_coin_10", 10, 100},
            {"score_coin_60", 60, 600},
            {"score_coin_300", 300, 3000},
            {"score_coin_1000", 1000, 10000},
    };
    /** The points-to-money tiers: sn, yuan, points needed. */
    static final Object[][] MONEY_TIERS = {
            {"score_money_1", 1, 100},
            {"score_money_10", 10, 1000},
            {"score_money_50", 50, 5000},
            {"score_money_100", 100, 10000},
    };
    /** The withdrawal amounts: sn, yuan. */
    static final Object[][] WITHDRAW_TIERS = {
            {"withdraw_10", 10},
            {"withdraw_50", 50},
            {"withdraw_100", 100},
            {"withdraw_500", 500},
    };

    public static void register(BackendServer server) {
        server.on("wealth/info", r -> info(r.user()));
        server.on("wealth/score/exchange_coin_ratio", r -> coinRatio(r));
        server.on("wealth/score/exchange_money_ratio", r -> moneyRatio(r));
        server.on("wealth/score/exchange_coin_do", WealthEndpoints::exchangeCoin);
        server.on("wealth/score/exchange_money_do", WealthEndpoints::exchangeMoney);
        server.on("wealth/money/withdraw_level", r -> withdrawLevel(r));
        server.on("wealth/money/withdraw_do", WealthEndpoints::withdraw);
        server.on("wealth/score/log", r -> logPage(r, r.user().scoreLog));
        server.on("wealth/money/log", r -> logPage(r, r.user().moneyLog));
    }

    /** ProfitInfo: the money as yuan text and the points. */
    static Object info(User me) {
        synchronized (me) {
            return map("money", Store.formatMoney(me.moneyCents), "score", me.score);
        }
    }

    static Object[] tier(Object[][] tiers, String sn) {
        for (Object[] t : tiers) {
            if (t[0].equals(sn)) return t;
        }
        throw new ApiException(404, "兑换项不存在");
    }

    /** ExchangeDiamondsResp. */
    static Object coinRatio(Request r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (Object[] t : COIN_TIERS) {
            list.add(map("sn", t[0], "title", t[1] + "钻石", "coin", t[1], "need_score", t[2], "icon_url", ""));
        }
        return map("list", list);
    }

    /** ExchangeMoneyResp. */
    static Object moneyRatio(Request r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (Object[] t : MONEY_TIERS) {
            list.add(map("sn", t[0], "title", t[1] + "元", "need_score", t[2], "icon_url", "", "money", t[1]));
        }
        return map("list", list);
    }

    /** WithDrawItemsResp. */
    static Object withdrawLevel(Request r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (Object[] t : WITHDRAW_TIERS) {
            list.add(map("sn", t[0], "title", t[1] + "元", "money", Store.formatMoney((Integer) t[1] * 100L), "icon_url", ""));
        }
        return map("list", list);
    }

    /** Spends the tier's points and credits its coins. */
    static Object exchangeCoin(Request r) {
        User me = r.user();
        Object[] t = tier(COIN_TIERS, r.required("sn"));
        int coin = (Integer) t[1];
        int need = (Integer) t[2];
        synchronized (me) {
            if (!r.store().addScore(me, -need, "兑换" + coin + "钻石", "")) {
                throw new ApiException(CODE_SCORE_NOT_ENOUGH, "积分不足");
            }
            r.store().addCoins(me, coin, "积分兑换", 1);
        }
        return null;
    }

    /** Spends the tier's points and credits its money. */
    static Object exchangeMoney(Request r) {
        User me = r.user();
        Object[] t = tier(MONEY_TIERS, r.required("sn"));
        int yuan = (Integer) t[1];
        int need = (Integer) t[2];
        synchronized (me) {
            if (!r.store().addScore(me, -need, "兑换" + yuan + "元", "")) {
                throw new ApiException(CODE_SCORE_NOT_ENOUGH, "积分不足");
            }
            r.store().addMoney(me, yuan * 100L, "积分兑换", "积分兑换");
        }
        return null;
    }

    /** Takes the amount from the money to the approved Alipay account; the record stays under review. */
    static Object withdraw(Request r) {
        User me = r.user();
        Object[] t = tier(WITHDRAW_TIERS, r.required("sn"));
        long cents = (Integer) t[1] * 100L;
        if (r.store().audit(me, "name").status != AuthItem.APPROVED) {
            throw new ApiException(CODE_AUTH_REQUIRED, "请先完成实名认证");
        }
        if (r.store().audit(me, "alipay").status != AuthItem.APPROVED) {
            throw new ApiException(CODE_AUTH_REQUIRED, "请先绑定支付宝");
        }
        if (!r.store().addMoney(me, -cents, "提现到支付宝 " + me.alipayAccount, "提现审核中")) {
            throw new ApiException(CODE_MONEY_NOT_ENOUGH, "余额不足");
        }
        return null;
    }

    /** One page of a ledger, newest first ({list, page, limit}). */
    static Object logPage(Request r, List<Map<String, Object>> log) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        int limit = r.intParam("limit", SocialEndpoints.PAGE_SIZE);
        if (limit < 1) limit = SocialEndpoints.PAGE_SIZE;
        List<Object> list = new ArrayList<>();
        synchronized (me) {
            for (int i = log.size() - 1 - (page - 1) * limit; i >= 0 && list.size() < limit; i--) list.add(log.get(i));
        }
        return map("list", list, "page", page, "limit", limit);
    }
}
