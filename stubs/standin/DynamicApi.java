/*
 * Stand-in for the REST API's dynamics (see ApiServer): publish, the feeds (all, nearby, topic,
 * followed users, one user's page), one dynamic, delete, comments, praises, dynamic messages and
 * topics.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.ApiServer.ApiError;
import standin.ApiServer.Req;
import standin.Data.Dynamic;
import standin.Data.User;

import static standin.ApiServer.obj;
import static standin.ApiServer.ok;
import static standin.ApiServer.tree;

final class DynamicApi {
    private DynamicApi() {}

    static void register(ApiServer s) {
        final Data d = s.data;

        // yc.dynamic.publish comes as a GET with materialJson in the query, or as a POST with it as a form field
        s.on("yc.dynamic.publish", "DynamicPublishResponse", r -> {
            User me = r.me();
            Dynamic x = new Dynamic();
            // the app URL-encodes the text it publishes (PublicDynamicFragment, RecordActivity) and shows it as stored: decode it once more
            x.content = decode(r.str("content"));
            String json = r.str("materialJson");
            if (json != null) {
                JsonElement parsed;
                try {
                    parsed = new JsonParser().parse(json);
                } catch (RuntimeException e) {
                    throw new ApiError("素材格式不正确");
                }
                if (!parsed.isJsonArray()) throw new ApiError("素材格式不正确");
                for (JsonElement e : parsed.getAsJsonArray()) {
                    JsonObject m = e.getAsJsonObject();
                    Data.Material mat = new Data.Material();
                    mat.materialUrl = m.has("url") ? m.get("url").getAsString() : null;
                    // not checked against the uploads: pictures go to Qiniu side by side and the publish may come first
                    if (mat.materialUrl == null) throw new ApiError("素材格式不正确");
                    mat.materialType = m.has("materialType") ? m.get("materialType").getAsString() : "PICTURE";
                    mat.duration = m.has("duration") ? m.get("duration").getAsInt() : 0;
                    mat.picWidth = m.has("picWidth") ? m.get("picWidth").getAsInt() : 0;
                    mat.picHeight = m.has("picHeight") ? m.get("picHeight").getAsInt() : 0;
                    mat.id = d.next("material");
                    x.materials.add(mat);
                }
            }
            if (x.content == null && x.materials.isEmpty()) throw new ApiError("请输入内容");
            x.topicId = r.num("topicId");
            if (x.topicId != 0 && topic(d, x.topicId) == null) throw new ApiError("话题不存在");
            x.id = d.next("dynamic");
            x.userId = me.id;
            x.createTime = ApiServer.now();
            x.longitude = r.dbl("longitude");
            x.latitude = r.dbl("latitude");
            d.dynamics.add(0, x);
            return obj("dynamic", view(s, x, me, true));
        });
        s.on("yc.dynamic.get.list", "DynamicGetListResponse", r -> feed(s, r, x -> true));
        s.on("yc.dynamic.topic.list", "DynamicTopicListResponse", r -> {
            int topicId = r.num("topicId");
            return feed(s, r, x -> x.topicId == topicId);
        });
        s.on("yc.follow.dynamic.list", "FollowDynamicListResponse", r -> {
            Map<Integer, String> following = d.following(r.me().id);
            return feed(s, r, x -> following.containsKey(x.userId));
        });
        s.on("yc.dynamic.user.list", "DynamicUserListResponse", r -> {
            User me = r.viewer(), u = r.user("targetUserId");
            JsonObject o = feed(s, r, x -> x.userId == u.id);
            o.add("carefullyChosenUser", UserApi.view(s, u, me));
            o.add("smallY", UserApi.smallY(s, u, me != null && me.id == u.id)); // UNAPPLY for others: the info page's fields
            List<Object> comments = new ArrayList<>();
            for (Data.OrderComment c : TrystApi.commentsAbout(d, u.id)) comments.add(TrystApi.commentView(d, c));
            o.add("trystOrdersComments", ApiServer.GSON.toJsonTree(comments));
            return o;
        });
        s.on("yc.dynamic.get.single", "DynamicGetSingleResponse", r -> obj("dynamic", view(s, dynamic(s, r), r.viewer(), true)));
        s.on("yc.dynamic.delete", "DynamicDeleteResponse", r -> {
            User me = r.me();
            Dynamic x = dynamic(s, r);
            if (x.userId != me.id) throw new ApiError("只能删除自己的动态");
            x.status = "DELETED";
            return ok();
        });

        // ---- comments
        s.on("yc.dynamic.comment.add", "DynamicCommentAddResponse", r -> {
            User me = r.me();
            Dynamic x = dynamic(s, r);
            if (d.blockedBetween(me.id, x.userId)) throw new ApiError("对方已被拉黑，无法评论");
            Data.Comment c = new Data.Comment();
            c.content = r.need("content", "评论内容");
            c.id = d.next("comment");
            c.dynamicId = x.id;
            c.userId = me.id;
            c.beenCommentUserId = r.num("beenCommentUserId");
            c.createTime = ApiServer.now();
            d.comments.add(0, c);
            message(d, x.userId, me.id, x.id, c.id, "COMMENT", c.content);
            if (c.beenCommentUserId != 0 && c.beenCommentUserId != x.userId) message(d, c.beenCommentUserId, me.id, x.id, c.id, "COMMENT", c.content);
            return ok();
        });
        s.on("yc.dynamic.comment.list", "DynamicCommentListResponse", r -> {
            Dynamic x = dynamic(s, r);
            Map<String, String> p = new LinkedHashMap<>(r.p);
            p.put("refreshId", String.valueOf(r.num("dynamicCommentId")));
            JsonObject o = ApiServer.page(new Req(s, p), comments(d, x.id), c -> c.id, c -> commentView(d, c, x), "dynamicComments");
            Map<Integer, JsonObject> byUser = new LinkedHashMap<>();
            for (Data.Praise pr : d.praises) {
                if (pr.refId != x.id) continue;
                JsonObject u = byUser.get(pr.praiseUserId);
                if (u == null) {
                    User pu = d.users.get(pr.praiseUserId);
                    u = obj("id", pr.id, "praiseUserId", pu.id, "praiseUserName", pu.nickName, "praiseUserHeadUrl", pu.headImageUrl,
                            "praiseNumber", 0, "content", x.content);
                    byUser.put(pr.praiseUserId, u);
                }
                u.addProperty("praiseNumber", u.get("praiseNumber").getAsInt() + pr.praiseNumber);
            }
            o.add("praiseUsers", ApiServer.GSON.toJsonTree(new ArrayList<>(byUser.values())));
            return o;
        });

        // ---- praises
        s.on("yc.praise.dynamic.add", "PraiseDynamicAddResponse", r -> {
            User me = r.me("praiseUserId");
            praise(s, me, r.num("dynamicId"), r.num("praiseNumber"));
            return ok();
        });
        s.on("yc.praise.dynamic.adds", "PraiseDynamicAddsResponse", r -> {
            JsonElement list;
            try {
                list = new JsonParser().parse(r.need("praiseJson", "praiseJson"));
            } catch (RuntimeException e) {
                throw new ApiError("点赞数据格式不正确");
            }
            if (!list.isJsonArray()) throw new ApiError("点赞数据格式不正确");
            JsonArray items = list.getAsJsonArray();
            // check every item before storing any, so a batch is taken whole or not at all
            for (JsonElement e : items) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("praiseUserId") || d.users.get(p.get("praiseUserId").getAsInt()) == null) throw new ApiError("请先登录");
                if (!p.has("dynamicId") || d.dynamic(p.get("dynamicId").getAsInt()) == null) throw new ApiError("动态不存在");
            }
            for (JsonElement e : items) {
                JsonObject p = e.getAsJsonObject();
                praise(s, d.users.get(p.get("praiseUserId").getAsInt()), p.get("dynamicId").getAsInt(),
                        p.has("praiseNumber") ? p.get("praiseNumber").getAsInt() : 1);
            }
            return obj("successPraises", true);
        });
        s.on("yc.praise.get.list", "PraiseGetListResponse", r -> {
            User me = r.me();
            List<Data.Praise> mine = new ArrayList<>();
            for (Data.Praise p : d.praises) if (p.beenPraiseUserId == me.id) mine.add(p);
            return ApiServer.page(r, mine, p -> p.id, p -> praiseView(d, p), "praiseRecords");
        });
        s.on("yc.dynamic.message.list", "DynamicMessageListResponse", r -> {
            User me = r.me();
            List<Data.DynMessage> mine = new ArrayList<>();
            for (Data.DynMessage m : d.dynMessages) if (m.receiveUserId == me.id) mine.add(m);
            return ApiServer.page(r, mine, m -> m.id, m -> {
                JsonObject o = tree(m);
                User from = d.users.get(m.sendUserId);
                o.addProperty("sendUserName", from.nickName);
                o.addProperty("sendUserPic", from.headImageUrl);
                Dynamic x = byId(d, m.dynamicId);
                // a comment's title is what was said; a reward's, the dynamic's text
                o.addProperty("title", "COMMENT".equals(m.messageType) ? m.content : x.content);
                if (!x.materials.isEmpty()) {
                    o.addProperty("materialType", x.materials.get(0).materialType);
                    o.addProperty("url", x.materials.get(0).materialUrl);
                }
                return o;
            }, "dynamicMessages");
        });
        s.on("yc.topic.get.list", "TopicGetListResponse", r -> ApiServer.page(r, d.topics, t -> t.id, t -> {
            JsonObject o = tree(t);
            int n = 0;
            for (Dynamic x : d.dynamics) if (x.topicId == t.id && !"DELETED".equals(x.status)) n++;
            o.addProperty("hotNumber", n);
            return o;
        }, "topics"));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A feed: the viewer's visible dynamics that pass the test, newest first; nearBy=1 keeps the
     * placed ones nearest first, timeGap keeps the last timeGap minutes, most praised first.
     */
    private static JsonObject feed(ApiServer s, Req r, Predicate<Dynamic> test) {
        Data d = s.data;
        User me = r.viewer();
        if (me != null) r.me();  // records the viewer's place
        List<Dynamic> list = new ArrayList<>();
        for (Dynamic x : d.dynamics) {
            if ("DELETED".equals(x.status) || !test.test(x)) continue;
            if (me != null && d.blockedBetween(me.id, x.userId)) continue;
            list.add(x);
        }
        if (r.num("nearBy") == 1 && me != null) {
            list.removeIf(x -> x.latitude == 0 && x.longitude == 0);
            list.sort(Comparator.comparingDouble(x -> UserApi.distance(me, x.latitude, x.longitude)));
        }
        int gap = r.num("timeGap");
        if (gap > 0) {
            String since = ApiServer.format(new java.util.Date(System.currentTimeMillis() - gap * 60 * 1000L));
            list.removeIf(x -> x.createTime.compareTo(since) < 0);
            list.sort(Comparator.comparingInt(x -> -praiseCount(d, x.id)));
        }
        return ApiServer.page(r, list, x -> x.id, x -> view(s, x, me, false), "dynamics");
    }

    private static String decode(String text) {
        try {
            return text == null ? null : java.net.URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static Dynamic dynamic(ApiServer s, Req r) {
        Dynamic x = s.data.dynamic(r.num("dynamicId"));
        if (x == null) throw new ApiError("动态不存在");
        return x;
    }

    private static Dynamic byId(Data d, int id) {
        for (Dynamic x : d.dynamics) if (x.id == id) return x;
        return null;
    }

    static Data.Topic topic(Data d, int id) {
        for (Data.Topic t : d.topics) if (t.id == id) return t;
        return null;
    }

    private static List<Data.Comment> comments(Data d, int dynamicId) {
        List<Data.Comment> out = new ArrayList<>();
        for (Data.Comment c : d.comments) if (c.dynamicId == dynamicId) out.add(c);
        return out;
    }

    private static int praiseCount(Data d, int dynamicId) {
        int n = 0;
        for (Data.Praise p : d.praises) if (p.refId == dynamicId) n += p.praiseNumber;
        return n;
    }

    private static void praise(ApiServer s, User me, int dynamicId, int number) {
        Data d = s.data;
        Dynamic x = d.dynamic(dynamicId);
        if (x == null) throw new ApiError("动态不存在");
        if (d.blockedBetween(me.id, x.userId)) throw new ApiError("对方已被拉黑，无法点赞");
        Data.Praise p = new Data.Praise();
        p.id = d.next("praise");
        p.refId = x.id;
        p.praiseUserId = me.id;
        p.beenPraiseUserId = x.userId;
        p.praiseNumber = Math.max(1, number);
        p.createTime = ApiServer.now();
        d.praises.add(0, p);
        d.users.get(x.userId).happyValue += p.praiseNumber;
    }

    static void message(Data d, int to, int from, int dynamicId, int refId, String type, String content) {
        if (to == from) return;
        Data.DynMessage m = new Data.DynMessage();
        m.id = d.next("dynMessage");
        m.receiveUserId = to;
        m.sendUserId = from;
        m.dynamicId = dynamicId;
        m.refId = refId;
        m.messageType = type;
        m.content = content;
        m.createTime = ApiServer.now();
        d.dynMessages.add(0, m);
    }

    private static JsonObject commentView(Data d, Data.Comment c, Dynamic x) {
        JsonObject o = tree(c);
        User u = d.users.get(c.userId);
        o.addProperty("userName", u.nickName);
        o.addProperty("userHeadUrl", u.headImageUrl);
        o.addProperty("isHost", c.userId == x.userId);
        if (c.beenCommentUserId != 0) o.addProperty("beenCommentUserName", d.users.get(c.beenCommentUserId).nickName);
        return o;
    }

    private static JsonObject praiseView(Data d, Data.Praise p) {
        JsonObject o = tree(p);
        User u = d.users.get(p.praiseUserId);
        o.addProperty("praiseUserName", u.nickName);
        o.addProperty("praiseUserHeadUrl", u.headImageUrl);
        Dynamic x = byId(d, p.refId);
        o.addProperty("content", x == null ? null : x.content);
        return o;
    }

    /** A dynamic as the viewer sees it; lists carry the three newest comments, a single dynamic all of them. */
    static JsonObject view(ApiServer s, Dynamic x, User viewer, boolean allComments) {
        Data d = s.data;
        JsonObject o = tree(x);
        int praises = 0, rewards = 0, rewardAmount = 0;
        boolean praised = false, commented = false, rewarded = false;
        List<Object> praiseRecords = new ArrayList<>();
        for (Data.Praise p : d.praises) {
            if (p.refId != x.id) continue;
            praises += p.praiseNumber;
            praised |= viewer != null && p.praiseUserId == viewer.id;
            praiseRecords.add(praiseView(d, p));
        }
        for (Data.Reward w : d.rewards) {
            if (w.dynamicId != x.id) continue;
            rewards++;
            rewardAmount += w.amount;
            rewarded |= viewer != null && w.userId == viewer.id;
        }
        List<Data.Comment> comments = comments(d, x.id);
        List<Object> shown = new ArrayList<>();
        for (Data.Comment c : comments) {
            commented |= viewer != null && c.userId == viewer.id;
            if (allComments || shown.size() < 3) shown.add(commentView(d, c, x));
        }
        o.addProperty("praiseNumbers", praises);
        o.addProperty("commentNumbers", comments.size());
        o.addProperty("rewardNumber", rewards);
        o.addProperty("rewardAmount", rewardAmount);
        o.addProperty("isPraised", praised);
        o.addProperty("isComment", commented);
        o.addProperty("isReward", rewarded);
        o.addProperty("materialNumber", x.materials.size());
        o.addProperty("distance", viewer == null ? 0 : (int) UserApi.distance(viewer, x.latitude, x.longitude));
        o.add("dynamicComments", ApiServer.GSON.toJsonTree(shown));
        o.add("praiseRecords", ApiServer.GSON.toJsonTree(praiseRecords));
        o.add("userNew", UserApi.view(s, d.users.get(x.userId), viewer));
        return o;
    }
}
