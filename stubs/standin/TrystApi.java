/*
 * Stand-in for the REST API's trysts (see ApiServer): meeting places, demands (publish, small Ys
 * sign up, the publisher picks and pays one, then confirms or cancels), tryst orders (book and
 * pay a small Y, who agrees or refuses; a tryst whose end has passed is completed and the small Y
 * paid), reviews, and the system messages these send.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import standin.ApiServer.ApiError;
import standin.ApiServer.Req;
import standin.Data.Demand;
import standin.Data.Order;
import standin.Data.User;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;
import static standin.ApiServer.tree;

final class TrystApi {
    private TrystApi() {}

    static void register(ApiServer s) {
        final Data d = s.data;

        s.on("yc.scene.list", "SceneListResponse", r -> {
            User me = r.viewer();
            User at = new User();
            at.latitude = r.dbl("latitude");
            at.longitude = r.dbl("longitude");
            List<Data.Scene> list = new ArrayList<>(d.scenes);
            list.sort(Comparator.comparingDouble(x -> UserApi.distance(at, x.latitude, x.longitude)));
            return ApiServer.page(r, list, x -> 0, x -> {
                JsonObject o = tree(x);
                o.addProperty("distance", (int) UserApi.distance(at, x.latitude, x.longitude));
                int open = 0;
                boolean selfIn = false;
                for (Demand m : d.demands) {
                    if (m.sceneId != x.id || !"NORMAL".equals(m.status)) continue;
                    open++;
                    selfIn |= me != null && m.userId == me.id;
                }
                o.addProperty("demandNumber", open);
                o.addProperty("selfIn", selfIn);
                return o;
            }, "scenes");
        });

        // ---- demands
        s.on("yc.demand.add", "DemandAddResponse", r -> {
            User me = r.me();
            if (active(d, me.id) != null) throw new ApiError("您还有未结束的需求单");
            Data.Scene scene = scene(d, r.num("sceneId"));
            Date start = start(r);
            Demand m = new Demand();
            m.id = d.next("demand");
            m.demandNo = "D" + ApiServer.now().replaceAll("\\D", "") + m.id;
            m.userId = me.id;
            m.sceneId = scene.id;
            m.duration = duration(r);
            m.demandGender = r.num("demandGender");
            m.startTime = m.signStopTime = ApiServer.format(start);
            m.endTime = ApiServer.format(new Date(start.getTime() + m.duration * 3600_000L));
            m.createTime = ApiServer.now();
            d.demands.add(0, m);
            return obj("demand", demandView(d, m, me));
        });
        s.on("yc.demand.get.list", "DemandGetListResponse", r -> {
            User me = r.me();
            List<Demand> open = new ArrayList<>();
            for (Demand m : d.demands) {
                if (!"NORMAL".equals(m.status) || m.userId == me.id || d.blockedBetween(me.id, m.userId)) continue;
                if (m.startTime.compareTo(ApiServer.now()) < 0) continue;
                if (m.demandGender != 0 && m.demandGender != me.gender) continue;
                open.add(m);
            }
            return ApiServer.page(r, open, m -> m.id, m -> demandView(d, m, me), "demands");
        });
        s.on("yc.demand.sign", "DemandSignResponse", r -> {
            User me = r.me();
            Demand m = demand(d, r.num("demandId"));
            if (!UserApi.isSmallY(d, me.id)) throw new ApiError("成为小Y后才能报名");
            if (m.userId == me.id) throw new ApiError("不能报名自己的需求");
            if (!"NORMAL".equals(m.status) || m.startTime.compareTo(ApiServer.now()) < 0) throw new ApiError("需求单已结束");
            if (m.demandGender != 0 && m.demandGender != me.gender) throw new ApiError("性别不符合要求");
            if (sign(d, m.id, me.id) != null) throw new ApiError("您已报名");
            Data.Sign g = new Data.Sign();
            g.id = d.next("sign");
            g.demandId = m.id;
            g.userId = me.id;
            g.price = d.smallYs.get(me.id).price;
            g.createTime = ApiServer.now();
            d.signs.add(g);
            demandMessage(d, m, m.userId, me.id);
            return ok();
        });
        s.on("yc.demand.get.my.publish", "DemandGetMyPublishResponse", r -> {
            User me = r.me();
            Demand m = active(d, me.id);
            JsonObject o = obj("cancelable", m != null && "NORMAL".equals(m.status));
            if (m != null) o.add("demand", demandView(d, m, me));
            return o;
        });
        s.on("yc.demand.get.sign.user.list", "DemandGetSignUserListResponse", r -> {
            User me = r.me();
            Demand m = demand(d, r.num("demandId"));
            if (m.userId != me.id) throw new ApiError("只能查看自己的需求单");
            int after = r.num("refreshId");
            List<JsonObject> users = new ArrayList<>();
            for (Data.Sign g : d.signs) {
                if (g.demandId != m.id || g.id <= after) continue;
                JsonObject o = UserApi.view(s, d.users.get(g.userId), me);
                o.addProperty("signId", g.id);
                o.addProperty("demandId", m.id);
                o.addProperty("userId", g.userId);
                o.addProperty("duration", m.duration);
                o.addProperty("price", g.price * m.duration); // what picking this user costs, as the pay window shows it
                o.addProperty("status", g.status);
                o.addProperty("startTime", m.startTime);
                o.addProperty("endTime", m.endTime);
                users.add(o);
            }
            return obj("cancelable", "NORMAL".equals(m.status), "demand", demandView(d, m, me), "signUsers", users);
        });
        s.on("yc.demand.get.charge", "DemandGetChargeResponse", r -> {
            User me = r.me();
            Demand m = demand(d, r.num("demandId"));
            if (m.userId != me.id) throw new ApiError("只能支付自己的需求单");
            if (!"NORMAL".equals(m.status)) throw new ApiError("需求单已选定或已结束");
            Data.Sign g = sign(d, m.id, r.num("trystUserId"));
            if (g == null) throw new ApiError("该用户未报名");
            int total = g.price * m.duration; // prices are in fen, per hour
            Data.Coupon coupon = WalletApi.coupon(d, me.id, r, total);
            int pay = Math.max(0, total - (coupon == null ? 0 : coupon.price));
            if ("CAPITAL".equals(r.str("channel"))) {
                if (!WalletApi.payFromBalance(d, me.id, pay, "需求单支付")) return obj("capitalPay", false);
                pick(s, m, g, pay, coupon == null ? 0 : coupon.id);
                return obj("capitalPay", true);
            }
            Data.Charge c = WalletApi.charge(s, me.id, "DEMAND", pay, r);
            c.refId = g.id;
            c.couponId = coupon == null ? 0 : coupon.id;
            return obj("charge", WalletApi.chargeJson(c, "需求单支付"), "capitalPay", false);
        });
        s.on("yc.demand.cancel.or.confirm", "DemandCancelOrConfirmResponse", r -> {
            User me = r.me();
            Demand m = demand(d, r.num("demandId"));
            if (m.userId != me.id) throw new ApiError("只能操作自己的需求单");
            if (r.num("type") == 0) {
                if (!"NORMAL".equals(m.status)) throw new ApiError("已支付的需求单不能取消");
                m.status = "CANCEL";
                for (Data.Sign g : d.signs) if (g.demandId == m.id) demandMessage(d, m, g.userId, me.id);
            } else {
                if (!"DO".equals(m.status)) throw new ApiError("需求单还未选定");
                m.status = "COMPLETED";
                for (Order o : d.orders) {
                    if (o.orderNo.equals(m.demandNo)) complete(d, o);
                }
            }
            return ok();
        });

        // ---- tryst orders
        s.on("yc.tryst.orders.add", "TrystOrdersAddResponse", r -> {
            User me = r.me(), y = r.user("trystUserId");
            if (y.id == me.id) throw new ApiError("不能约自己");
            if (!UserApi.isSmallY(d, y.id) || d.smallYs.get(y.id).price <= 0) throw new ApiError("对方暂不接受预约");
            if (d.blockedBetween(me.id, y.id)) throw new ApiError("对方已被拉黑");
            Data.Scene scene = scene(d, r.num("sceneId"));
            Date start = start(r);
            Order o = new Order();
            o.id = d.next("order");
            o.orderNo = "T" + ApiServer.now().replaceAll("\\D", "") + o.id;
            o.userId = me.id;
            o.trystUserId = y.id;
            o.sceneId = scene.id;
            o.duration = duration(r);
            o.smallYPrice = d.smallYs.get(y.id).price;
            o.price = o.smallYPrice * o.duration;
            Data.Coupon coupon = WalletApi.coupon(d, me.id, r, o.price);
            o.couponId = coupon == null ? 0 : coupon.id;
            o.payPrice = Math.max(0, o.price - (coupon == null ? 0 : coupon.price));
            o.trystStart = ApiServer.format(start);
            o.trystEnd = ApiServer.format(new Date(start.getTime() + o.duration * 3600_000L));
            o.createTime = ApiServer.now();
            if ("CAPITAL".equals(r.str("channel"))) {
                if (!WalletApi.payFromBalance(d, me.id, o.payPrice, "预约支付")) return obj("capitalPay", false);
                d.orders.add(0, o);
                orderPaid(d, o);
                return obj("capitalPay", true);
            }
            Data.Charge c = WalletApi.charge(s, me.id, "ORDER", o.payPrice, r);
            d.orders.add(0, o);
            c.refId = o.id;
            return obj("charge", WalletApi.chargeJson(c, "预约支付"), "capitalPay", false);
        });
        s.on("yc.tryst.orders.agree", "TrystOrdersAgreeResponse", r -> {
            User me = r.me();
            Order o = forSmallY(d, r, me);
            o.status = "DO";
            message(d, o.userId, me.id, "TRYST", o.id, "预约已被接受").trystOrderStatus = o.status;
            return obj("isSuccess", true, "message", "已接受预约", "orderNo", o.orderNo);
        });
        s.on("yc.tryst.orders.disagree", "TrystOrdersDisagreeResponse", r -> {
            User me = r.me();
            Order o = forSmallY(d, r, me);
            o.status = "CANCEL";
            refund(d, o);
            message(d, o.userId, me.id, "TRYST", o.id, "预约已被拒绝").trystOrderStatus = o.status;
            return obj("isSuccess", true, "message", "已拒绝预约，款项已退回", "orderNo", o.orderNo);
        });
        s.on("yc.tryst.orders.get.list", "TrystOrdersGetListResponse", r -> {
            User me = r.me();
            settle(d);
            boolean history = Boolean.parseBoolean(r.str("isHistory"));
            List<Order> mine = new ArrayList<>();
            for (Order o : d.orders) {
                // current: every paid order, whatever its state (TrystOrderAdapter shows each and offers again and
                // comment on completed ones); history: the completed ones, all TrystOrderHistoryAdapter can show
                boolean involved = o.userId == me.id || o.trystUserId == me.id;
                if (involved && "PAID".equals(o.payStatus) && (!history || "COMPLETED".equals(o.status))) mine.add(o);
            }
            return ApiServer.page(r, mine, o -> o.id, o -> orderView(d, o, me), "trystOrders");
        });
        s.on("yc.tryst.orders.comment.add", "TrystOrdersCommentAddResponse", r -> {
            User me = r.me();
            settle(d);
            Order o = order(d, r.str("orderNo"));
            if (o.userId != me.id) throw new ApiError("只能评价自己的订单");
            if (!"COMPLETED".equals(o.status)) throw new ApiError("约会结束后才能评价");
            if (o.commented) throw new ApiError("您已评价过");
            Data.OrderComment c = new Data.OrderComment();
            c.id = d.next("orderComment");
            c.orderNo = o.orderNo;
            c.userId = me.id;
            c.targetUserId = o.trystUserId;
            c.content = r.text("content", "评价内容"); // TrystCommentAddFragment URL-encodes it
            c.createTime = ApiServer.now();
            d.orderComments.add(0, c);
            o.commented = true;
            return ok();
        });
        // the reviews of the calling user (the controller sends no other user)
        s.on("yc.tryst.orders.comment.list", "TrystOrdersCommentListResponse", r ->
                ApiServer.page(r, commentsAbout(d, r.me().id), c -> c.id, c -> commentView(d, c), "trystOrdersComments"));
        s.on("yc.push.message.list", "PushMessageListResponse", r -> {
            User me = r.me();
            settle(d);
            List<Data.Message> mine = new ArrayList<>();
            for (Data.Message m : d.messages) if (m.receiveUserId == me.id) mine.add(m);
            JsonObject o = ApiServer.page(r, mine, m -> m.id, m -> {
                JsonObject v = tree(m);
                User from = d.users.get(m.sendUserId);
                if (from != null) v.addProperty("sendUserPic", from.headImageUrl);
                return v;
            }, "messages");
            for (Data.Message m : mine) m.readStatus = "READ";
            return o;
        });
    }

    // ---------------------------------------------------------------- helpers

    private static Data.Scene scene(Data d, int id) {
        for (Data.Scene x : d.scenes) if (x.id == id) return x;
        throw new ApiError("请选择地点");
    }

    private static Date start(Req r) {
        Date start = ApiServer.parse(r.need("startTime", "开始时间"));
        if (start == null) throw new ApiError("开始时间格式不正确");
        if (start.getTime() < System.currentTimeMillis()) throw new ApiError("开始时间已过，请重新选择");
        return start;
    }

    private static int duration(Req r) {
        int h = r.num("duration");
        if (h <= 0) throw new ApiError("请选择时长");
        return h;
    }

    private static Demand demand(Data d, int id) {
        for (Demand m : d.demands) if (m.id == id) return m;
        throw new ApiError("需求单不存在");
    }

    /** The user's demand that is still open or picked. */
    private static Demand active(Data d, int userId) {
        for (Demand m : d.demands) if (m.userId == userId && ("NORMAL".equals(m.status) || "DO".equals(m.status))) return m;
        return null;
    }

    private static Data.Sign sign(Data d, int demandId, int userId) {
        for (Data.Sign g : d.signs) if (g.demandId == demandId && g.userId == userId) return g;
        return null;
    }

    private static Order order(Data d, String orderNo) {
        for (Order o : d.orders) if (o.orderNo.equals(orderNo)) return o;
        throw new ApiError("订单不存在");
    }

    private static Order forSmallY(Data d, Req r, User me) {
        Order o = order(d, r.str("orderNo"));
        if (o.trystUserId != me.id) throw new ApiError("只能处理约您的订单");
        if (!"NORMAL".equals(o.status) || !"PAID".equals(o.payStatus)) throw new ApiError("订单状态已变更");
        return o;
    }

    /** The picked small Y's order for a paid demand: numbered like the demand, already under way. */
    private static void pick(ApiServer s, Demand m, Data.Sign g, int pay, int couponId) {
        Data d = s.data;
        g.status = "SELECTED";
        m.status = "DO";
        m.payStatus = "PAID";
        m.payAmount = pay;
        useCoupon(d, couponId, m.userId);
        Order o = new Order();
        o.id = d.next("order");
        o.orderNo = m.demandNo;
        o.userId = m.userId;
        o.trystUserId = g.userId;
        o.sceneId = m.sceneId;
        o.duration = m.duration;
        o.smallYPrice = g.price;
        o.price = g.price * m.duration;
        o.payPrice = pay;
        o.trystStart = m.startTime;
        o.trystEnd = m.endTime;
        o.createTime = ApiServer.now();
        o.status = "DO";
        o.payStatus = "PAID";
        d.orders.add(0, o);
        demandMessage(d, m, g.userId, m.userId);
    }

    private static void orderPaid(Data d, Order o) {
        o.payStatus = "PAID";
        useCoupon(d, o.couponId, o.userId);
        if (d.smallYs.get(o.trystUserId).autoPlaceOrder == 1) o.status = "DO";
        message(d, o.trystUserId, o.userId, "TRYST", o.id, "您有新的预约").trystOrderStatus = o.status;
    }

    /** What a paid Ping++ charge for a tryst order or a demand pick does. */
    static void paid(ApiServer s, Data.Charge c) {
        Data d = s.data;
        if ("ORDER".equals(c.kind)) {
            for (Order o : d.orders) if (o.id == c.refId && "UNPAID".equals(o.payStatus)) orderPaid(d, o);
        } else if ("DEMAND".equals(c.kind)) {
            for (Data.Sign g : d.signs) {
                if (g.id != c.refId) continue;
                Demand m = demand(d, g.demandId);
                if ("NORMAL".equals(m.status)) pick(s, m, g, c.amount, c.couponId);
                else WalletApi.detail(d, c.userId, c.amount, "IN", "REFUND", "需求单已结束，退款");
            }
        }
    }

    private static void useCoupon(Data d, int couponId, int userId) {
        for (Data.Coupon c : d.coupons) {
            if (c.id == couponId) {
                c.status = "USED";
                c.usedUserId = userId;
            }
        }
    }

    private static void refund(Data d, Order o) {
        d.wallet(o.userId).balance += o.payPrice;
        WalletApi.detail(d, o.userId, o.payPrice, "IN", "REFUND", "预约退款");
    }

    private static void complete(Data d, Order o) {
        if ("COMPLETED".equals(o.status)) return;
        o.status = "COMPLETED";
        d.wallet(o.trystUserId).balance += o.price;
        WalletApi.detail(d, o.trystUserId, o.price, "IN", "TRYST", "约会收入");
    }

    /** Trysts under way whose end has passed are completed; waiting ones whose start has passed are refunded. */
    static void settle(Data d) {
        String now = ApiServer.now();
        for (Order o : d.orders) {
            if ("DO".equals(o.status) && o.trystEnd.compareTo(now) < 0) complete(d, o);
            if ("NORMAL".equals(o.status) && "PAID".equals(o.payStatus) && o.trystStart.compareTo(now) < 0) {
                o.status = "CANCEL";
                refund(d, o);
            }
        }
    }

    static int trysts(Data d, int smallYId, boolean onlyCompleted) {
        int n = 0;
        for (Order o : d.orders) {
            if (o.trystUserId == smallYId && "PAID".equals(o.payStatus) && (!onlyCompleted || "COMPLETED".equals(o.status))) n++;
        }
        return n;
    }

    static List<Data.OrderComment> commentsAbout(Data d, int userId) {
        List<Data.OrderComment> out = new ArrayList<>();
        for (Data.OrderComment c : d.orderComments) if (c.targetUserId == userId) out.add(c);
        return out;
    }

    static JsonObject commentView(Data d, Data.OrderComment c) {
        JsonObject o = tree(c);
        User u = d.users.get(c.userId);
        o.addProperty("userName", u.nickName);
        o.addProperty("userHeadImageUrl", u.headImageUrl);
        o.addProperty("label", u.label);
        return o;
    }

    private static JsonObject orderView(Data d, Order o, User me) {
        JsonObject v = tree(o);
        User other = d.users.get(o.userId == me.id ? o.trystUserId : o.userId);
        v.addProperty("gender", other.gender);
        v.addProperty("headImageUrl", other.headImageUrl);
        v.addProperty("nickName", other.nickName);
        v.addProperty("sceneName", scene(d, o.sceneId).name);
        v.addProperty("canComment", o.userId == me.id && "COMPLETED".equals(o.status) && !o.commented);
        return v;
    }

    private static JsonObject demandView(Data d, Demand m, User viewer) {
        JsonObject o = tree(m);
        Data.Scene x = scene(d, m.sceneId);
        User u = d.users.get(m.userId);
        o.addProperty("sceneName", x.name);
        o.addProperty("sceneAddress", x.address);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headImageUrl", u.headImageUrl);
        o.addProperty("title", x.name);
        o.addProperty("demandBoy", m.demandGender == 1 ? 1 : 0);
        o.addProperty("demandGirl", m.demandGender == 2 ? 1 : 0);
        int boys = 0, girls = 0, min = 0, max = 0;
        boolean selfIn = false, selfSelected = false;
        for (Data.Sign g : d.signs) {
            if (g.demandId != m.id) continue;
            User su = d.users.get(g.userId);
            if (su.gender == 1) boys++;
            if (su.gender == 2) girls++;
            min = min == 0 ? g.price : Math.min(min, g.price);
            max = Math.max(max, g.price);
            if (viewer != null && g.userId == viewer.id) {
                selfIn = true;
                selfSelected = "SELECTED".equals(g.status);
            }
        }
        o.addProperty("signBoy", boys);
        o.addProperty("signGirl", girls);
        o.addProperty("minPrice", min);
        o.addProperty("maxPrice", max);
        o.addProperty("selfIn", selfIn);
        o.addProperty("selfSelected", selfSelected);
        o.addProperty("selfPublish", viewer != null && m.userId == viewer.id);
        return o;
    }

    static Data.Message message(Data d, int to, int from, String type, int refId, String title) {
        Data.Message m = new Data.Message();
        m.id = d.next("message");
        m.receiveUserId = to;
        m.sendUserId = from;
        m.messageType = type;
        m.refId = refId;
        m.title = title;
        m.createTime = ApiServer.now();
        d.messages.add(0, m);
        return m;
    }

    private static void demandMessage(Data d, Demand m, int to, int from) {
        Data.Scene x = scene(d, m.sceneId);
        Data.Message msg = message(d, to, from, "DEMAND", m.id, "NORMAL".equals(m.status) ? "有人报名了您的需求" : "需求单状态变更");
        msg.demandStatus = m.status;
        msg.sceneName = x.name;
        msg.sceneAddress = x.address;
        msg.startTime = m.startTime;
        msg.endTime = m.endTime;
    }
}
