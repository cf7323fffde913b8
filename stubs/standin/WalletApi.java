/*
 * Stand-in for the REST API's money (see ApiServer): the Y-account balance and happy beans,
 * account details, withdrawal account and safety code, withdraw, coupons, recharge tiers,
 * Ping++ charges (paid through ApiServer.chargePaid, what Ping++'s webhook would do) and rewards.
 * Amounts are in fen; one happy bean is one fen.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.ApiServer.ApiError;
import standin.ApiServer.Req;
import standin.Data.User;
import standin.Data.Wallet;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;
import static standin.ApiServer.tree;

final class WalletApi {
    private WalletApi() {}

    static void register(ApiServer s) {
        final Data d = s.data;

        s.on("yc.account.get", "AccountGetResponse", r -> obj("account", obj("balance", d.wallet(r.me().id).balance)));
        s.on("yc.capital.account.get", "CapitalAccountGetResponse", r -> obj("capitalAccount", view(d.wallet(r.me().id))));
        s.on("yc.capital.account.info.add", "CapitalAccountInfoAddResponse", r -> {
            Wallet w = d.wallet(r.me().id);
            String name = r.need("name", "真实姓名"), account = r.need("aliPayAccount", "支付宝账号");
            String code = r.need("safetyCode", "安全码");
            if (!code.equals(r.str("reSafetyCode"))) throw new ApiError("两次输入的安全码不一致");
            if (!code.matches("^\\d{6}$")) throw new ApiError("安全码为6位数字");
            w.name = name;
            w.aliPayAccount = account;
            w.safetyCode = code;
            w.phone = UserApi.phone(r, "phone");
            return obj("capitalAccount", view(w));
        });
        s.on("yc.capital.account.safety.code.check", "CapitalAccountSafetyCodeCheckResponse", r -> {
            Wallet w = d.wallet(r.me().id);
            boolean right = w.safetyCode != null && w.safetyCode.equals(r.str("safetyCode"));
            return obj("isRight", right, "message", right ? "安全码正确" : w.safetyCode == null ? "请先设置提现账户" : "安全码错误");
        });
        s.on("yc.capital.account.detail.get.list", "CapitalAccountDetailGetListResponse", r -> {
            User me = r.me();
            int type = r.num("type");
            List<Data.Detail> mine = new ArrayList<>();
            for (Data.Detail x : d.details) {
                if (x.userId != me.id) continue;
                if ((type == 1 && !"IN".equals(x.type)) || (type == 2 && !"OUT".equals(x.type)) || (type == 3 && !"WITHDRAW".equals(x.kind))) continue;
                mine.add(x);
            }
            JsonObject o = ApiServer.page(r, mine, x -> x.id, x -> x, "capitalAccountDetails");
            if (!o.has("capitalAccountDetails")) o.add("capitalAccountDetails", new JsonArray()); // AccountDetailFragment reads the list unchecked
            return o;
        });
        s.on("yc.withdraw.apply", "WithdrawApplyResponse", r -> {
            User me = r.me();
            Wallet w = d.wallet(me.id);
            if (w.aliPayAccount == null) throw new ApiError("请先设置提现账户");
            if (w.safetyCode == null || !w.safetyCode.equals(r.str("safetyCode"))) throw new ApiError("安全码错误");
            int amount = r.num("amount");
            if (amount <= 0) throw new ApiError("请输入提现金额");
            if (amount > w.balance) throw new ApiError("余额不足");
            w.balance -= amount;
            Data.Withdraw x = new Data.Withdraw();
            x.id = d.next("withdraw");
            x.userId = me.id;
            x.withdrawMoney = x.realityWithdrawMoney = amount;
            x.applyTime = ApiServer.now();
            x.remark = "提现到支付宝 " + w.aliPayAccount;
            d.withdraws.add(0, x);
            detail(d, me.id, amount, "OUT", "WITHDRAW", "提现");
            return obj("withdraw", x);
        });
        s.on("yc.coupon.get.list", "CouponGetListResponse", r -> {
            User me = r.me();
            List<Data.Coupon> mine = new ArrayList<>();
            for (Data.Coupon c : d.coupons) if (c.userId == me.id) mine.add(expire(c));
            return obj("coupons", mine);
        });
        s.on("yc.recharge.rate.get", "RechargeRateGetResponse", r -> obj("rechargeRates", d.rechargeRates));
        s.on("yc.ping.plus.charge.get", "PingPlusChargeGetResponse", r -> {
            User me = r.me();
            int amount = r.num("amount");
            for (Data.RechargeRate t : d.rechargeRates) {
                if (t.conversionPrice == amount) {
                    Data.Charge c = charge(s, me.id, "BEAN", amount, r);
                    c.beans = t.conversionPrice + t.givePrice;
                    return obj("charge", chargeJson(c, "乐豆充值"));
                }
            }
            throw new ApiError("充值档位不存在");
        });
        s.on("yc.capital.account.charge.get", "CapitalAccountChargeGetResponse", r -> {
            int amount = r.num("amount");
            if (amount <= 0) throw new ApiError("请输入充值金额");
            return obj("charge", chargeJson(charge(s, r.me().id, "BALANCE", amount, r), "Y账户充值"));
        });
        s.on("yc.reward.record.add", "RewardRecordAddResponse", r -> {
            User me = r.me(), to = r.user("beenRewardUserId");
            Data.Dynamic x = d.dynamic(r.num("dynamicId"));
            if (x == null || x.userId != to.id) throw new ApiError("动态不存在");
            if (to.id == me.id) throw new ApiError("不能打赏自己");
            int amount = r.num("amount");
            if (amount <= 0) throw new ApiError("请选择打赏金额");
            Wallet w = d.wallet(me.id);
            if (w.happyBean < amount) throw new ApiError("乐豆不足，请先充值");
            w.happyBean -= amount;
            d.wallet(to.id).balance += amount;
            detail(d, to.id, amount, "IN", "REWARD", (me.nickName == null ? "" : me.nickName) + "打赏了你的动态");
            Data.Reward rw = new Data.Reward();
            rw.id = d.next("reward");
            rw.userId = me.id;
            rw.beenRewardUserId = to.id;
            rw.amount = amount;
            rw.dynamicId = x.id;
            rw.createTime = ApiServer.now();
            d.rewards.add(0, rw);
            DynamicApi.message(d, to.id, me.id, x.id, rw.id, "REWARD", String.valueOf(amount));
            Data.Message m = TrystApi.message(d, to.id, me.id, "REWARD", rw.id, "收到打赏");
            m.rewardPrice = amount;
            return ok();
        });
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject view(Wallet w) {
        JsonObject o = tree(w);
        o.addProperty("canWithdraw", w.balance > 0); // without an account the app opens the withdrawal settings first
        return o;
    }

    static void detail(Data d, int userId, int amount, String type, String kind, String note) {
        Data.Detail x = new Data.Detail();
        x.id = d.next("detail");
        x.userId = userId;
        x.amount = amount;
        x.type = type;
        x.kind = kind;
        x.note = note;
        x.createTime = ApiServer.now();
        d.details.add(0, x);
    }

    static void giveCoupon(ApiServer s, int userId, int price, String tag) {
        Data.Coupon c = new Data.Coupon();
        c.id = s.data.next("coupon");
        c.userId = userId;
        c.price = price;
        c.minPrice = price * 2;
        c.couponKey = "CP" + s.digits(10);
        c.userTag = tag;
        c.createTime = ApiServer.now();
        c.invalidTime = ApiServer.format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        s.data.coupons.add(0, c);
        TrystApi.message(s.data, userId, 0, "COUPON", c.id, "获得一张" + price / 100 + "元优惠券");
    }

    private static Data.Coupon expire(Data.Coupon c) {
        if ("NORMAL".equals(c.status) && c.invalidTime.compareTo(ApiServer.now()) < 0) c.status = "EXPIRED";
        return c;
    }

    static List<Data.Coupon> usableCoupons(Data d, int userId) {
        List<Data.Coupon> out = new ArrayList<>();
        for (Data.Coupon c : d.coupons) if (c.userId == userId && "NORMAL".equals(expire(c).status)) out.add(c);
        return out;
    }

    /** The coupon named by "couponKey" (null when none is given), checked against the total it is used for. */
    static Data.Coupon coupon(Data d, int userId, Req r, int total) {
        String key = r.str("couponKey");
        if (key == null) return null;
        for (Data.Coupon c : usableCoupons(d, userId)) {
            if (!c.couponKey.equals(key)) continue;
            if (total < c.minPrice) throw new ApiError("未达到优惠券使用条件");
            return c;
        }
        throw new ApiError("优惠券不可用");
    }

    static Data.Charge charge(ApiServer s, int userId, String kind, int amount, Req r) {
        String channel = r.str("channel");
        if (!"WXPAY".equals(channel) && !"ALIPAY".equals(channel)) throw new ApiError("不支持的支付方式");
        Data.Charge c = new Data.Charge();
        c.id = "ch_" + s.digits(16);
        c.userId = userId;
        c.kind = kind;
        c.amount = amount;
        c.channel = channel;
        c.createTime = ApiServer.now();
        s.data.charges.put(c.id, c);
        return c;
    }

    /** The Ping++ charge object the payment screen is given, as a JSON string. */
    static String chargeJson(Data.Charge c, String subject) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("object", "charge");
        o.addProperty("created", ApiServer.parse(c.createTime).getTime() / 1000);
        o.addProperty("livemode", false);
        o.addProperty("paid", c.paid);
        o.addProperty("app", "app_standin");
        o.addProperty("channel", "WXPAY".equals(c.channel) ? "wx" : "alipay");
        o.addProperty("order_no", c.id.substring(3));
        o.addProperty("amount", c.amount);
        o.addProperty("currency", "cny");
        o.addProperty("subject", subject);
        o.addProperty("body", subject);
        // The credential object is always left empty here, and livemode is fixed at false. A real
        // Ping++ charge instead carries the chosen channel's payment parameters in its credential,
        // which the client SDK needs in order to open WeChat Pay or Alipay. Payment therefore
        // never goes through a real channel; it only completes when ApiServer marks the charge as
        // paid.
        o.add("credential", new JsonObject());
        return ApiServer.GSON.toJson(o);
    }

    /** Pays from the Y-account balance; false when it is short. */
    static boolean payFromBalance(Data d, int userId, int amount, String note) {
        Wallet w = d.wallet(userId);
        if (w.balance < amount) return false;
        w.balance -= amount;
        detail(d, userId, amount, "OUT", "PAY", note);
        return true;
    }

    static boolean paid(ApiServer s, String chargeId) {
        Data d = s.data;
        Data.Charge c = d.charges.get(chargeId);
        if (c == null || c.paid) return false;
        c.paid = true;
        if ("BEAN".equals(c.kind)) {
            d.wallet(c.userId).happyBean += c.beans;
        } else if ("BALANCE".equals(c.kind)) {
            d.wallet(c.userId).balance += c.amount;
            detail(d, c.userId, c.amount, "IN", "RECHARGE", "充值");
        } else {
            TrystApi.paid(s, c);
        }
        return true;
    }
}
