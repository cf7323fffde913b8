/*
 * Stand-in for the REST API's user operations (see ApiServer): accounts (SMS codes, register,
 * login, passwords, phone), profile, the upload token, user lists, follow, block, contacts,
 * chat partners, small-Y application, push device, invite, feedback, report and version.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.ApiServer.ApiError;
import standin.ApiServer.Req;
import standin.Data.User;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;
import static standin.ApiServer.tree;

final class UserApi {
    private UserApi() {}

    static void register(ApiServer s) {
        final Data d = s.data;

        // ---- account
        s.on("yc.user.register.get.sms.code", "UserRegisterGetSmsCodeResponse", r -> {
            String phone = phone(r, "phone");
            if (d.userByPhone(phone) != null) throw new ApiError("该手机号已注册");
            return sendSms(s, phone, "register");
        });
        s.on("yc.user.register.check.code", "UserRegisterCheckCodeResponse", r -> {
            checkSms(s, phone(r, "phone"), "register", r.str("smsCode"), false);
            referee(d, r.str("referee"));
            return ok();
        });
        s.on("yc.user.register", "UserRegisterResponse", r -> {
            String phone = phone(r, "phone");
            if (d.userByPhone(phone) != null) throw new ApiError("该手机号已注册");
            User inviter = referee(d, r.str("referee"));
            String password = password(r.str("password"));
            checkSms(s, phone, "register", r.str("smsCode"), true);
            User u = new User();
            u.id = d.next("user");
            u.phone = phone;
            u.password = password;
            u.createTime = u.modifyTime = u.lastActive = ApiServer.now();
            u.shareId = s.digits(4) + u.id;
            u.hxUsername = "yc" + u.id;
            u.hxPassword = s.digits(8);
            d.users.put(u.id, u);
            if (s.chatAccountCreator != null) s.chatAccountCreator.accept(u.hxUsername, u.hxPassword);
            if (inviter != null) {
                u.referee = inviter.id;
                WalletApi.giveCoupon(s, inviter.id, 1000, "INVITE");
            }
            return obj("user", self(s, u));
        });
        s.on("yc.user.register.modify.info", "UserRegisterModifyInfoResponse", r -> {
            User u = r.me();
            u.nickName = r.need("nickName", "昵称");
            u.headImageUrl = r.str("headImageUrl");
            u.gender = r.num("gender");
            u.birthday = r.str("birthday");
            u.modifyTime = ApiServer.now();
            return obj("user", self(s, u));
        });
        s.on("yc.user.login", "UserLoginResponse", r -> {
            User u = d.userByPhone(phone(r, "phone"));
            String pw = r.str("password");
            Data.Sms code = u == null ? null : d.sms.get(u.phone);
            boolean byCode = code != null && "login".equals(code.purpose) && code.code.equals(pw);
            if (u == null || pw == null || !(pw.equals(u.password) || byCode)) throw new ApiError("手机号或密码错误");
            if (byCode) d.sms.remove(u.phone);
            u.lastActive = ApiServer.now();
            return obj("user", self(s, u));
        });
        // the reply of yc.get.login.password is the bare GetLoginPasswordResponse: no wrapper key
        s.on("yc.get.login.password", null, r -> {
            String phone = phone(r, "phone");
            if (d.userByPhone(phone) == null) throw new ApiError("该手机号未注册");
            return sendSms(s, phone, "login");
        });
        s.on("yc.user.forgot.password.get.sms.code", "UserForgotPasswordGetSmsCodeResponse", r -> {
            String phone = phone(r, "phone");
            if (d.userByPhone(phone) == null) throw new ApiError("该手机号未注册");
            return sendSms(s, phone, "forgot");
        });
        s.on("yc.user.forgot.password.modify", "UserForgotPasswordModifyResponse", r -> {
            User u = d.userByPhone(phone(r, "phone"));
            if (u == null) throw new ApiError("该手机号未注册");
            String password = password(r.str("password"));
            checkSms(s, u.phone, "forgot", r.str("smsCode"), true);
            u.password = password;
            return ok();
        });
        s.on("yc.user.modify.phone.get.sms.code", "UserModifyPhoneGetSmsCodeResponse", r -> {
            User u = r.me();
            checkOwner(u, r);
            String newPhone = phone(r, "newPhone");
            if (d.userByPhone(newPhone) != null) throw new ApiError("该手机号已注册");
            return sendSms(s, newPhone, "phone");
        });
        s.on("yc.user.modify.phone", "UserModifyPhoneResponse", r -> {
            User u = r.me();
            checkOwner(u, r);
            String newPhone = phone(r, "newPhone");
            if (d.userByPhone(newPhone) != null) throw new ApiError("该手机号已注册");
            checkSms(s, newPhone, "phone", r.str("smsCode"), true);
            u.phone = newPhone;
            Data.Wallet w = d.wallets.get(u.id);
            if (w != null && w.phone != null) w.phone = newPhone;
            return ok();
        });
        s.on("yc.user.modify.password", "UserModifyPasswordResponse", r -> {
            User u = r.me();
            String old = r.str("password");
            if (old == null || !old.equals(u.password)) throw new ApiError("原密码错误");
            u.password = password(r.str("newPassword"));
            return ok();
        });
        s.on("yc.get.qi.niu.upload.token", "GetQiNiuUploadTokenResponse", r -> obj("uploadToken", Qiniu.newToken(s, r.me().id)));

        // ---- profile
        s.on("yc.user.modify.info", "UserModifyInfoResponse", r -> {
            User u = r.me();
            String[] keys = {"introduce", "nickName", "birthday", "headImageUrl", "backgroundImageUrl", "label", "profession",
                    "oftenPlace", "hobby", "signature", "address", "note"};
            for (String k : keys) {
                if (r.str(k) == null) continue;
                try {
                    User.class.getDeclaredField(k).set(u, r.str(k));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            u.modifyTime = ApiServer.now();
            JsonObject p = tree(u);
            p.addProperty("id", String.valueOf(u.id));
            p.addProperty("gender", String.valueOf(u.gender));
            p.addProperty("commentNumber", String.valueOf(TrystApi.commentsAbout(d, u.id).size()));
            p.addProperty("trystsNumber", String.valueOf(TrystApi.trysts(d, u.id, false)));
            p.addProperty("trystsSuccessNumber", String.valueOf(TrystApi.trysts(d, u.id, true)));
            return obj("userPersonalData", p);
        });
        s.on("yc.user.personal.center.info", "UserPersonalCenterInfoResponse", r -> {
            User u = r.me();
            Data.Wallet w = d.wallet(u.id);
            JsonObject o = tree(u);
            o.addProperty("balance", w.balance);
            o.addProperty("happyBean", w.happyBean);
            o.addProperty("hasAccountInfo", w.aliPayAccount != null);
            o.add("smallY", smallY(s, u, true));
            o.addProperty("isSmallY", isSmallY(d, u.id));
            o.addProperty("maxPrice", isSmallY(d, u.id) ? d.smallYs.get(u.id).price : 0);
            o.addProperty("couponCount", WalletApi.usableCoupons(d, u.id).size());
            o.addProperty("userNumber", u.id); // the Y号 the hub shows
            return obj("userPersonalCenterInfo", o);
        });

        // ---- user lists
        s.on("yc.user.nearby.list", "UserNearbyListResponse", r -> {
            User me = r.me();
            List<User> list = filter(s, r, me, false);
            list.removeIf(u -> u.latitude == 0 && u.longitude == 0);
            list.sort(Comparator.comparingDouble(u -> distance(me, u.latitude, u.longitude)));
            return ApiServer.page(r, list, u -> 0, u -> view(s, u, me), "carefullyChosenUsers");
        });
        s.on("yc.user.new.list", "UserNewListResponse", r -> {
            User me = r.viewer();
            return ApiServer.pageByTime(r, filter(s, r, me, false), u -> u.modifyTime, u -> view(s, u, me), "userNews");
        });
        s.on("yc.user.carefully.chosen.list", "UserCarefullyChosenListResponse", r -> {
            User me = r.viewer();
            List<User> list = filter(s, r, me, true);
            JsonObject o = ApiServer.pageByTime(r, list, u -> u.modifyTime, u -> view(s, u, me), "carefullyChosenUsers");
            List<User> hot = new ArrayList<>(list);
            hot.sort(Comparator.comparingInt((User u) -> -fans(d, u.id).size()));
            List<JsonObject> hotUsers = new ArrayList<>();
            for (User u : hot.subList(0, Math.min(5, hot.size()))) hotUsers.add(view(s, u, me));
            o.add("hotUsers", ApiServer.GSON.toJsonTree(hotUsers));
            o.addProperty("hotUserPosition", 2);
            return o;
        });
        s.on("yc.user.happy.girl.list", "UserHappyGirlListResponse", r -> {
            User me = r.viewer();
            List<User> list = filter(s, r, me, true);
            list.removeIf(u -> u.gender != 2);
            list.sort(Comparator.comparingInt((User u) -> -u.happyValue));
            return ApiServer.page(r, list, u -> 0, u -> view(s, u, me), "happyGirls");
        });
        s.on("yc.user.fans.list", "UserFansListResponse", r -> follows(s, r, true));
        s.on("yc.user.follow.list", "UserFollowListResponse", r -> follows(s, r, false));

        // ---- follow and block
        s.on("yc.follow", "FollowResponse", r -> {
            User me = r.me(), u = r.user("followUserId");
            if (u.id == me.id) throw new ApiError("不能关注自己");
            if (d.blockedBetween(me.id, u.id)) throw new ApiError("对方已被拉黑，无法关注");
            if (d.isFollowing(me.id, u.id)) throw new ApiError("您已关注过TA");
            d.following(me.id).put(u.id, ApiServer.now());
            return ok();
        });
        s.on("yc.follow.cancel", "FollowCancelResponse", r -> {
            User me = r.me(), u = r.user("followUserId");
            if (d.following(me.id).remove(u.id) == null) throw new ApiError("您还没有关注TA");
            return ok();
        });
        s.on("yc.block.add", "BlockAddResponse", r -> {
            User me = r.me(), u = r.user("targetUserId");
            if (u.id == me.id) throw new ApiError("不能拉黑自己");
            if (d.blocked(me.id).containsKey(u.id)) throw new ApiError("已在黑名单中");
            d.blocked(me.id).put(u.id, ApiServer.now());
            d.following(me.id).remove(u.id);
            d.following(u.id).remove(me.id);
            return ok();
        });
        s.on("yc.block.delete", "BlockDeleteResponse", r -> {
            User me = r.me(), u = r.user("targetUserId");
            if (d.blocked(me.id).remove(u.id) == null) throw new ApiError("不在黑名单中");
            return ok();
        });
        s.on("yc.block.get.list", "BlockGetListResponse", r -> {
            User me = r.me();
            List<User> list = new ArrayList<>();
            for (Integer id : d.blocked(me.id).keySet()) list.add(0, d.users.get(id));
            return ApiServer.page(r, list, u -> 0, u -> view(s, u, me), "blockUsers");
        });

        // ---- contacts and chat partners
        s.on("yc.user.contact.get", "UserContactGetResponse", r -> {
            User me = r.me();
            List<JsonObject> contacts = new ArrayList<>();
            for (Integer id : d.following(me.id).keySet()) {
                if (d.isFollowing(id, me.id)) contacts.add(contact(s, d.users.get(id), me));
            }
            contacts.sort(Comparator.comparing((JsonObject o) -> o.get("headChar").getAsString()));
            JsonObject o = obj("contacts", contacts);
            o.addProperty("fans", fans(d, me.id).size());
            o.addProperty("follows", d.following(me.id).size());
            return o;
        });
        s.on("yc.user.contact.search", "UserContactSearchResponse", r -> {
            User me = r.me();
            String key = r.need("searchKey", "搜索内容");
            List<User> list = new ArrayList<>();
            for (User u : d.users.values()) {
                boolean hit = (u.nickName != null && u.nickName.contains(key)) || String.valueOf(u.id).equals(key) || key.equals(u.phone);
                if (hit && u.id != me.id && !d.blockedBetween(me.id, u.id)) list.add(u);
            }
            return ApiServer.page(r, list, u -> 0, u -> view(s, u, me), "userContactSearch");
        });
        s.on("yc.hx.conversation.add", "HxConversationAddResponse", r -> {
            User me = r.me(), u = r.user("targetUserId");
            if (d.blockedBetween(me.id, u.id)) throw new ApiError("对方已被拉黑");
            partners(d, me.id).remove((Integer) u.id);
            partners(d, me.id).add(0, u.id);
            if (!partners(d, u.id).contains(me.id)) partners(d, u.id).add(0, me.id);
            return ok();
        });
        s.on("yc.hx.conversations.get", "HxConversationsGetResponse", r -> {
            User me = r.me();
            List<JsonObject> targets = new ArrayList<>();
            for (Integer id : partners(d, me.id)) targets.add(chatUser(d.users.get(id), false));
            return obj("selfUser", chatUser(me, true), "targetUsers", targets);
        });

        // ---- small Y
        s.on("yc.small.y.apply", "SmallYApplyResponse", r -> {
            User me = r.me();
            Data.SmallY y = d.smallYs.get(me.id);
            if (y != null && ("AUDITING".equals(y.auditStatus) || "AUDITED".equals(y.auditStatus))) throw new ApiError("您已提交过申请");
            if (y == null) {
                y = new Data.SmallY();
                y.id = d.next("smallY");
                y.userId = me.id;
                y.createTime = ApiServer.now();
                d.smallYs.put(me.id, y);
            }
            y.realName = r.text("name", "真实姓名");
            y.identityNumber = r.need("identityNumber", "身份证号");
            y.identityCardPic = r.need("identityCardPic", "身份证照片");
            y.label = r.str("label");
            y.auditStatus = "AUDITING";
            y.modifyTime = ApiServer.now();
            return obj("smallY", smallY(s, me, true));
        });
        s.on("yc.small.y.get", "SmallYGetResponse", r -> obj("smallY", smallY(s, r.me(), true)));
        s.on("yc.small.y.modify", "SmallYModifyResponse", r -> {
            User me = r.me();
            if (!isSmallY(d, me.id)) throw new ApiError("您还不是小Y");
            Data.SmallY y = d.smallYs.get(me.id);
            if (r.num("price") <= 0) throw new ApiError("请设置价格");
            y.price = r.num("price");
            y.autoPlaceOrder = r.num("autoPlaceOrder");
            y.modifyTime = ApiServer.now();
            return obj("smallY", smallY(s, me, true));
        });

        // ---- the rest
        s.on("yc.push.device.add.or.update", "PushDeviceAddOrUpdateResponse", r -> {
            d.pushIds.put(r.me().id, r.need("pushId", "pushId"));
            return ok();
        });
        s.on("yc.invite.get", "InviteGetResponse", r -> {
            User me = r.me();
            int number = 0, reward = 0;
            for (User u : d.users.values()) if (u.referee == me.id) number++;
            for (Data.Coupon c : d.coupons) if (c.userId == me.id && "INVITE".equals(c.userTag)) reward += c.price;
            JsonObject invite = new JsonObject();
            invite.addProperty("inviteNumber", me.shareId); // the code in the shared invite link, taken as "referee" at register
            invite.addProperty("inviteReward", reward / 100 + "元优惠券");
            invite.addProperty("inviteTotal", number);
            return obj("invite", invite);
        });
        s.on("yc.feedback.add", "FeedbackAddResponse", r -> {
            Data.Feedback f = new Data.Feedback();
            f.id = d.next("feedback");
            f.userId = r.me().id;
            f.content = r.text("content", "反馈内容");
            f.pic = r.str("pic");
            f.createTime = ApiServer.now();
            d.feedbacks.add(f);
            JsonObject o = ok();
            o.addProperty("message", "感谢您的反馈");
            return o;
        });
        s.on("yc.report.add", "ReportAddResponse", r -> {
            Data.Report f = new Data.Report();
            f.id = d.next("report");
            f.userId = r.me().id;
            f.reportId = r.num("reportId");
            f.reportType = r.str("reportType");
            f.reason = r.str("reason");
            if (f.reason == null && f.reportType == null) throw new ApiError("请选择举报原因");
            f.content = r.str("content");
            f.pics = r.str("pics");
            f.createTime = ApiServer.now();
            d.reports.add(f);
            JsonObject o = ok();
            o.addProperty("message", "举报成功，我们会尽快处理");
            return o;
        });
        // the release the operator last published (ApiServer.publishVersion); none at first
        s.on("yc.version.get", "VersionGetResponse", r -> d.version == null ? new JsonObject() : obj("version", d.version));
    }

    // ---------------------------------------------------------------- helpers

    static String phone(Req r, String k) {
        String p = r.str(k);
        if (p == null) throw new ApiError("请输入手机号");
        if (!p.matches("^1\\d{10}$")) throw new ApiError("手机号格式不正确");
        return p;
    }

    private static String password(String pw) {
        if (pw == null || !pw.matches("^[A-Za-z0-9_]{6,16}$")) throw new ApiError("密码为6-16位字母、数字或下划线");
        return pw;
    }

    private static JsonObject sendSms(ApiServer s, String phone, String purpose) {
        Data.Sms m = new Data.Sms();
        m.phone = phone;
        m.purpose = purpose;
        m.code = s.digits(6);
        m.time = ApiServer.now();
        s.data.sms.put(phone, m);
        return ok();
    }

    private static void checkSms(ApiServer s, String phone, String purpose, String code, boolean use) {
        Data.Sms m = s.data.sms.get(phone);
        if (code == null) throw new ApiError("请输入验证码");
        if (m == null || !purpose.equals(m.purpose) || !m.code.equals(code)) throw new ApiError("验证码错误");
        if (System.currentTimeMillis() - ApiServer.parse(m.time).getTime() > 30 * 60 * 1000L) throw new ApiError("验证码已过期");
        if (use) s.data.sms.remove(phone);
    }

    /** The inviter named by an invite code (a user id or share id); null when no code is given. */
    private static User referee(Data d, String code) {
        if (code == null) return null;
        for (User u : d.users.values()) if (code.equals(String.valueOf(u.id)) || code.equals(u.shareId)) return u;
        throw new ApiError("邀请码不存在");
    }

    private static void checkOwner(User u, Req r) {
        if (!u.phone.equals(r.str("phone"))) throw new ApiError("原手机号不正确");
        if (!u.password.equals(r.str("password"))) throw new ApiError("密码错误");
    }

    static boolean isSmallY(Data d, int userId) {
        Data.SmallY y = d.smallYs.get(userId);
        return y != null && "AUDITED".equals(y.auditStatus);
    }

    static List<Integer> fans(Data d, int userId) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, String>> e : d.follows.entrySet()) if (e.getValue().containsKey(userId)) out.add(e.getKey());
        return out;
    }

    private static List<Integer> partners(Data d, int userId) {
        List<Integer> l = d.conversations.get(userId);
        if (l == null) d.conversations.put(userId, l = new ArrayList<>());
        return l;
    }

    /** Users a list may show to the viewer, newest change first, after the searchKey, gender and timeGap filters. */
    private static List<User> filter(ApiServer s, Req r, User me, boolean smallYOnly) {
        List<User> list = new ArrayList<>();
        String key = r.str("searchKey");
        int gender = r.num("gender"), gap = r.num("timeGap");
        long since = System.currentTimeMillis() - gap * 60 * 1000L;
        for (User u : s.data.users.values()) {
            if (u.nickName == null || (me != null && (u.id == me.id || s.data.blockedBetween(me.id, u.id)))) continue;
            if (smallYOnly && !isSmallY(s.data, u.id)) continue;
            if (key != null && !u.nickName.contains(key)) continue;
            if (gender != 0 && u.gender != gender) continue;
            if (gap > 0 && ApiServer.parse(u.lastActive).getTime() < since) continue;
            list.add(u);
        }
        list.sort(Comparator.comparing((User u) -> u.modifyTime).thenComparingInt(u -> u.id).reversed());
        return list;
    }

    private static JsonObject follows(ApiServer s, Req r, boolean fans) {
        User me = r.me();
        Data d = s.data;
        List<Object[]> rows = new ArrayList<>();  // {user, since}
        if (fans) {
            for (Integer id : fans(d, me.id)) rows.add(new Object[]{d.users.get(id), d.follows.get(id).get(me.id)});
        } else {
            for (Map.Entry<Integer, String> e : d.following(me.id).entrySet()) rows.add(new Object[]{d.users.get(e.getKey()), e.getValue()});
        }
        // NewFriendFragment URL-encodes the key itself before sending
        String key = r.str("searchKey") == null ? null : r.text("searchKey", "");
        if (key != null) rows.removeIf(o -> ((User) o[0]).nickName == null || !((User) o[0]).nickName.contains(key));
        rows.sort(Comparator.comparing((Object[] o) -> (String) o[1]).reversed());
        return ApiServer.pageByTime(r, rows, o -> (String) o[1], o -> {
            JsonObject v = view(s, (User) o[0], me);
            v.addProperty("modifyTime", (String) o[1]);
            return v;
        }, fans ? "fans" : "follows");
    }

    /** The logged-in user's own record, with the chat password. */
    static JsonObject self(ApiServer s, User u) {
        JsonObject o = view(s, u, u);
        o.addProperty("phone", u.phone);
        o.addProperty("hxPassword", u.hxPassword);
        return o;
    }

    /** A user as another user sees it; fits User, CarefullyChosenUser, UserNew, Fan, Follow, HappyGirl, BlockUser, SignUser and HotUser. */
    static JsonObject view(ApiServer s, User u, User viewer) {
        Data d = s.data;
        JsonObject o = tree(u);
        o.remove("phone");
        o.addProperty("userId", u.id);
        o.addProperty("age", age(u.birthday));
        o.addProperty("constellation", constellation(u.birthday));
        o.addProperty("distance", viewer == null ? 0 : (int) distance(viewer, u.latitude, u.longitude));
        o.addProperty("isFollow", viewer != null && d.isFollowing(viewer.id, u.id));
        int dynamics = 0, praised = 0;
        for (Data.Dynamic x : d.dynamics) if (x.userId == u.id && !"DELETED".equals(x.status)) dynamics++;
        for (Data.Praise p : d.praises) if (p.beenPraiseUserId == u.id) praised += p.praiseNumber;
        o.addProperty("dynamicNumber", dynamics);
        o.addProperty("praiseNumber", praised);
        o.addProperty("fansNumber", fans(d, u.id).size());
        o.addProperty("followNumber", d.following(u.id).size());
        o.addProperty("trystSuccessNumber", TrystApi.trysts(d, u.id, true));
        o.addProperty("isSmallY", isSmallY(d, u.id));
        o.addProperty("price", isSmallY(d, u.id) ? d.smallYs.get(u.id).price : 0);
        return o;
    }

    private static JsonObject contact(ApiServer s, User u, User me) {
        JsonObject o = view(s, u, me);
        char c = u.nickName == null || u.nickName.isEmpty() ? '#' : Character.toUpperCase(u.nickName.charAt(0));
        o.addProperty("headChar", c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
        return o;
    }

    private static JsonObject chatUser(User u, boolean self) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("hxUsername", u.hxUsername);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headImageUrl", u.headImageUrl);
        if (self) o.addProperty("hxPassword", u.hxPassword);
        return o;
    }

    /**
     * The user's small-Y record (auditStatus UNAPPLY when there is none) with the profile fields
     * SmallY shows; the identity fields only for the user's own view.
     */
    static JsonObject smallY(ApiServer s, User u, boolean own) {
        Data.SmallY y = s.data.smallYs.get(u.id);
        JsonObject o = y == null ? obj("auditStatus", "UNAPPLY", "userId", u.id) : tree(y);
        if (!own) {
            o.remove("realName");
            o.remove("identityNumber");
            o.remove("identityCardPic");
        }
        for (String k : new String[]{"nickName", "birthday", "address", "profession", "oftenPlace", "hobby", "signature"}) {
            if (!o.has(k)) o.add(k, tree(u).get(k));
        }
        if (y != null && y.label == null && u.label != null) o.addProperty("label", u.label);
        o.addProperty("commentNumber", String.valueOf(TrystApi.commentsAbout(s.data, u.id).size()));
        o.addProperty("trystsNumber", TrystApi.trysts(s.data, u.id, false));
        o.addProperty("trystsSuccessNumber", TrystApi.trysts(s.data, u.id, true));
        return o;
    }

    static int age(String birthday) {
        Date b = ApiServer.parse(birthday);
        if (b == null) return 0;
        Calendar c = Calendar.getInstance(), now = Calendar.getInstance();
        c.setTime(b);
        int age = now.get(Calendar.YEAR) - c.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < c.get(Calendar.DAY_OF_YEAR)) age--;
        return Math.max(0, age);
    }

    static String constellation(String birthday) {
        Date b = ApiServer.parse(birthday);
        if (b == null) return null;
        Calendar c = Calendar.getInstance();
        c.setTime(b);
        int m = c.get(Calendar.MONTH), day = c.get(Calendar.DAY_OF_MONTH);
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return day < starts[m] ? names[m] : names[m + 1];
    }

    /** Metres between the user and a point; 0 when either place is unknown. */
    static double distance(User from, double lat, double lon) {
        if ((from.latitude == 0 && from.longitude == 0) || (lat == 0 && lon == 0)) return 0;
        double p1 = Math.toRadians(from.latitude), p2 = Math.toRadians(lat);
        double dp = p2 - p1, dl = Math.toRadians(lon - from.longitude);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
