/*
 * Stand-in for the REST API's storage (see ApiServer): the rows the server keeps in memory.
 * Field names follow the app's beans, so a row turns into the JSON the app parses;
 * transient fields stay on the server.
 */
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {
    private final Map<String, Integer> seq = new HashMap<>();

    int next(String kind) {
        Integer n = seq.get(kind);
        n = n == null ? 1 : n + 1;
        seq.put(kind, n);
        return n;
    }

    static class Sms { String phone, purpose, code, time; }

    static class User {
        int id;
        String phone, nickName, birthday, headImageUrl, backgroundImageUrl, hxUsername, shareId;
        int gender, happyValue;
        String introduce, label, profession, oftenPlace, hobby, signature, address, note, height;
        String status = "NORMAL", createTime, modifyTime;
        transient String password, hxPassword, lastActive;
        transient int referee;
        transient double longitude, latitude;
    }

    static class Material { int id; String materialUrl, materialType; int duration, picWidth, picHeight; }

    static class Dynamic {
        int id, userId, topicId, sceneId;
        String content, createTime, status = "NORMAL";
        List<Material> materials = new ArrayList<>();
        transient double longitude, latitude;
    }

    static class Comment { int id, dynamicId, userId, beenCommentUserId; String content, createTime; }

    static class Praise { int id, refId, praiseUserId, beenPraiseUserId, praiseNumber; String type = "DYNAMIC", createTime; }

    static class Reward { int id, userId, beenRewardUserId, amount, dynamicId; String createTime; }

    /** A comment or reward on someone's dynamic, as the owner's dynamic messages list shows it. */
    static class DynMessage { int id, dynamicId, sendUserId, refId; String messageType, content, createTime; transient int receiveUserId; }

    static class Topic { int id; String name, description, pic, createTime; }

    static class Scene {
        int id; String name, address, description, scenePics, phone, signType = "NORMAL", createTime, modifyTime;
        double longitude, latitude;
    }

    static class SmallY {
        int id, userId, price, autoPlaceOrder, height;
        String auditStatus = "UNAPPLY", realName, identityNumber, identityCardPic, label, createTime, modifyTime;
    }

    static class Wallet {
        int id, userId, balance, happyBean;
        String name, aliPayAccount, phone;
        transient String safetyCode;
    }

    static class Detail { int id, amount; String createTime, note, type; transient int userId; transient String kind; }

    static class Coupon {
        int id, userId, price, minPrice, usedUserId;
        String couponKey, createTime, invalidTime, status = "NORMAL", userTag;
    }

    static class RechargeRate { int id, price, conversionPrice, givePrice; }

    static class Charge {
        String id, kind, channel, createTime;
        int userId, amount, beans, refId, couponId;
        boolean paid;
    }

    static class Withdraw {
        int id, userId, withdrawMoney, commissionMoney, realityWithdrawMoney;
        String applyTime, verifyStatus = "AUDITING", comment, remark;
    }

    static class Demand {
        int id, userId, sceneId, duration, demandGender, payAmount;
        String demandNo, startTime, endTime, createTime, status = "NORMAL", payStatus = "UNPAID", signStopTime;
    }

    static class Sign { int id, demandId, userId, price; String status = "NORMAL", createTime; }

    static class Order {
        int id, userId, trystUserId, sceneId, duration, price, smallYPrice, payPrice, couponId;
        String orderNo, createTime, trystStart, trystEnd, status = "NORMAL", payStatus = "UNPAID";
        transient boolean commented;
    }

    static class OrderComment { int id, userId, targetUserId; String orderNo, content, createTime; }

    static class Message {
        int id, receiveUserId, sendUserId, refId, rewardPrice;
        String messageType, title, createTime, readStatus = "UNREAD", demandStatus, trystOrderStatus;
        String sceneName, sceneAddress, startTime, endTime;
    }

    static class Feedback { int id, userId; String content, pic, createTime; }

    static class Version { int versionCode; String versionName, downloadUrl, description; }

    static class Report { int id, userId, reportId; String content, reportType, reason, pics, createTime; }

    static class Upload { String key, mimeType, hash, createTime; transient byte[] bytes; int size; }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final List<Dynamic> dynamics = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Praise> praises = new ArrayList<>();
    final List<DynMessage> dynMessages = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    /** follower id -> (followed id -> since when) */
    final Map<Integer, Map<Integer, String>> follows = new HashMap<>();
    /** blocker id -> (blocked id -> since when) */
    final Map<Integer, Map<Integer, String>> blocks = new HashMap<>();
    final List<Topic> topics = new ArrayList<>();
    final List<Scene> scenes = new ArrayList<>();
    final List<RechargeRate> rechargeRates = new ArrayList<>();
    final Map<Integer, SmallY> smallYs = new LinkedHashMap<>();
    final Map<Integer, Wallet> wallets = new HashMap<>();
    final List<Detail> details = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final Map<String, Charge> charges = new LinkedHashMap<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    final List<Demand> demands = new ArrayList<>();
    final List<Sign> signs = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<OrderComment> orderComments = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    Version version;
    final List<Report> reports = new ArrayList<>();
    final Map<Integer, String> pushIds = new HashMap<>();
    /** user id -> chat partners' ids, in the order the conversations were opened */
    final Map<Integer, List<Integer>> conversations = new HashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, Long> uploadTokens = new HashMap<>();
    /** resumable-upload blocks by ctx */
    final Map<String, byte[]> upBlocks = new HashMap<>();

    Data() {
        // The catalogue the operator keeps: topics, meeting places and recharge tiers. The app
        // only reads these; everything else starts empty and is made by what the app sends.
        String[][] t = {{"日常", "记录生活的点滴"}, {"美食", "吃货的聚集地"}, {"旅行", "在路上的风景"}};
        for (String[] a : t) {
            Topic x = new Topic();
            x.id = next("topic");
            x.name = a[0];
            x.description = a[1];
            x.createTime = ApiServer.now();
            topics.add(0, x);
        }
        String[][] p = {{"星光咖啡", "人民路88号", "31.2304", "121.4737"}, {"悦动KTV", "南京路120号", "31.2350", "121.4800"},
                {"城市书房", "淮海路56号", "31.2200", "121.4600"}};
        for (String[] a : p) {
            Scene x = new Scene();
            x.id = next("scene");
            x.name = a[0];
            x.address = a[1];
            x.latitude = Double.parseDouble(a[2]);
            x.longitude = Double.parseDouble(a[3]);
            x.createTime = x.modifyTime = ApiServer.now();
            scenes.add(x);
        }
        int[][] r = {{600, 0}, {3000, 300}, {9800, 1500}};
        for (int[] a : r) {
            RechargeRate x = new RechargeRate();
            x.id = next("rate");
            x.price = x.conversionPrice = a[0];
            x.givePrice = a[1];
            rechargeRates.add(x);
        }
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    Wallet wallet(int userId) {
        Wallet w = wallets.get(userId);
        if (w == null) {
            w = new Wallet();
            w.id = next("wallet");
            w.userId = userId;
            wallets.put(userId, w);
        }
        return w;
    }

    Map<Integer, String> following(int userId) {
        Map<Integer, String> m = follows.get(userId);
        if (m == null) follows.put(userId, m = new LinkedHashMap<>());
        return m;
    }

    Map<Integer, String> blocked(int userId) {
        Map<Integer, String> m = blocks.get(userId);
        if (m == null) blocks.put(userId, m = new LinkedHashMap<>());
        return m;
    }

    boolean isFollowing(int a, int b) { return follows.containsKey(a) && follows.get(a).containsKey(b); }

    /** Either side has blocked the other. */
    boolean blockedBetween(int a, int b) {
        return (blocks.containsKey(a) && blocks.get(a).containsKey(b)) || (blocks.containsKey(b) && blocks.get(b).containsKey(a));
    }

    Dynamic dynamic(int id) {
        for (Dynamic d : dynamics) if (d.id == id && !"DELETED".equals(d.status)) return d;
        return null;
    }

    Collection<?> table(String what) {
        switch (what) {
            case "users": return users.values();
            case "dynamics": return dynamics;
            case "comments": return comments;
            case "praises": return praises;
            case "rewards": return rewards;
            case "dynMessages": return dynMessages;
            case "smallYs": return smallYs.values();
            case "wallets": return wallets.values();
            case "details": return details;
            case "coupons": return coupons;
            case "charges": return charges.values();
            case "withdraws": return withdraws;
            case "demands": return demands;
            case "signs": return signs;
            case "orders": return orders;
            case "orderComments": return orderComments;
            case "messages": return messages;
            case "feedbacks": return feedbacks;
            case "reports": return reports;
            case "uploads": return uploads.values();
            default: throw new IllegalArgumentException("no table " + what);
        }
    }
}
