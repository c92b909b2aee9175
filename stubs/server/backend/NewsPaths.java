/*
 * Stand-in for the operator's backend (not the real servers): the news (资讯) server that the app's
 * Retrofit client (com.ralravel RestClient) talks to, and the message-centre and FAQ paths.
 * News answers are not JSON: each is a protobuf ZingResponse {code 1, next 2, error 4, sense 113,
 * senses 114, replies 120, configTabs 164, interactiveRecordList 167}, written here field by field
 * with the numbers the app's models read. The session comes in the X-Zing-Ts header. Likes,
 * replies and their likes are kept, and each like or reply of the user shows in his interaction
 * record. Message-centre and FAQ answers are the usual JSON envelope.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class NewsPaths implements Backend.Paths {

    static final String ZING = "application/x-zing1.1";

    @Override
    public void register(Backend b) {
        Store s = b.store;

        // ---- news (protobuf) ----------------------------------------------------------------

        b.onBinary("news", "discovery/community/homepage", ZING, r -> {
            Pb out = ok();
            for (Object o : s.list("newsTabs")) {
                JSONObject tab = (JSONObject) o;
                out.message(164, new Pb().string(1, tab.getString("url")).string(2, tab.getString("style"))
                        .string(3, tab.getString("title")));
            }
            return out.bytes();
        });

        b.onBinary("news", "senses/{list}/list", ZING, r -> {
            List<JSONObject> senses = s.findAll("newsSenses", "list", r.p("list"));
            return page(senses, r, "senses/" + r.p("list") + "/list?page=", s, account(s, r));
        });

        b.onBinary("news", "senses/community/search", ZING, r -> {
            String q = r.p("q").trim();
            if (q.isEmpty()) return fail(1, "搜索关键字不能为空").bytes();
            List<JSONObject> found = new ArrayList<>();
            for (Object o : s.list("newsSenses")) {
                JSONObject sense = (JSONObject) o;
                if (sense.getString("title").contains(q) || sense.getString("txt").contains(q)) found.add(sense);
            }
            return page(found, r, "senses/community/search?q=" + java.net.URLEncoder.encode(q, "UTF-8") + "&page=", s,
                    account(s, r));
        });

        b.onBinary("news", "sense/interactive/record", ZING, r -> {
            JSONObject me = account(s, r);
            if (me == null) return fail(401, "请先登录").bytes();
            List<JSONObject> mine = s.findAll("newsRecords", "account_id", me.getString("account_id"));
            mine.sort((x, y) -> Long.compare(y.getLongValue("createTime"), x.getLongValue("createTime")));
            int size = pageSize(r);
            int no = r.has("page") ? Integer.parseInt(r.p("page")) : 1;
            Pb out = ok().string(2, mine.size() > no * size ? "sense/interactive/record?page=" + (no + 1) : "");
            for (JSONObject rec : mine.subList(Math.min(mine.size(), (no - 1) * size), Math.min(mine.size(), no * size))) {
                out.message(167, new Pb().string(1, rec.getString("id")).string(2, rec.getString("senseId"))
                        .string(6, rec.getString("content")).fixed32(9, rec.getIntValue("createTime"))
                        .string(101, rec.getString("userName")).string(104, rec.getString("desc")));
            }
            return out.bytes();
        });

        b.onBinary("news", "sense/{senseId}/detail", ZING, r -> {
            JSONObject sense = s.find("newsSenses", "id", r.p("senseId"));
            if (sense == null) return fail(404, "资讯不存在或已下架").bytes();
            return ok().message(113, sense(sense, s, account(s, r), r)).bytes();
        });

        b.onBinary("news", "reply/sense/{senseId}/detail", ZING, r -> {
            if (s.find("newsSenses", "id", r.p("senseId")) == null) return fail(404, "资讯不存在或已下架").bytes();
            JSONObject me = account(s, r);
            Pb out = ok();
            for (JSONObject reply : s.findAll("newsReplies", "targetId", r.p("senseId"))) {
                out.message(120, reply(reply, s, me));
            }
            return out.bytes();
        });

        b.onBinary("news", "sense/like", ZING, r -> {
            JSONObject me = account(s, r);
            if (me == null) return fail(401, "请先登录").bytes();
            JSONObject sense = s.find("newsSenses", "id", r.p("senseId"));
            if (sense == null) return fail(404, "资讯不存在或已下架").bytes();
            if (likeOf(s, sense.getString("id"), me) == null) {
                JSONObject like = new JSONObject();
                like.put("senseId", sense.getString("id"));
                like.put("account_id", me.getString("account_id"));
                s.add("newsLikes", like);
                record(s, me, sense.getString("id"), "赞了", sense.getString("title"));
            }
            return ok().bytes();
        });

        b.onBinary("news", "sense/unlike", ZING, r -> {
            JSONObject me = account(s, r);
            if (me == null) return fail(401, "请先登录").bytes();
            JSONObject like = likeOf(s, r.p("senseId"), me);
            if (like != null) s.remove("newsLikes", like);
            return ok().bytes();
        });

        b.onBinary("news", "reply/praise", ZING, r -> {
            JSONObject me = account(s, r);
            if (me == null) return fail(401, "请先登录").bytes();
            JSONObject reply = s.find("newsReplies", "id", r.p("replyId"));
            if (reply == null) return fail(404, "评论不存在").bytes();
            JSONArray praises = reply.getJSONArray("praises");
            if (!praises.contains(me.getString("account_id"))) praises.add(me.getString("account_id"));
            return ok().bytes();
        });

        b.onBinary("news", "reply/unpraise", ZING, r -> {
            JSONObject me = account(s, r);
            if (me == null) return fail(401, "请先登录").bytes();
            JSONObject reply = s.find("newsReplies", "id", r.p("replyId"));
            if (reply == null) return fail(404, "评论不存在").bytes();
            reply.getJSONArray("praises").remove(me.getString("account_id"));
            return ok().bytes();
        });

        b.onBinary("news", "reply/sense", ZING, r -> {
            JSONObject me = account(s, r);
            if (me == null) return fail(401, "请先登录").bytes();
            JSONObject reply = readReply(r.body);
            JSONObject sense = s.find("newsSenses", "id", reply.getString("targetId"));
            if (sense == null) return fail(404, "资讯不存在或已下架").bytes();
            if (reply.getString("content").trim().isEmpty()) return fail(1, "评论内容不能为空").bytes();
            reply.put("id", "r" + s.nextId());
            reply.put("account_id", me.getString("account_id"));
            reply.put("userName", me.getString("nickName"));
            reply.put("createAt", (int) (System.currentTimeMillis() / 1000));
            reply.put("praises", new JSONArray());
            s.add("newsReplies", reply);
            record(s, me, sense.getString("id"), "评论了", reply.getString("content"));
            return ok().bytes();
        });

        // ---- message centre (JSON) ----------------------------------------------------------

        b.on("biz", "system/v1/push/getPushMessageTypes", r -> {
            JSONArray types = new JSONArray();
            for (Object o : s.list("pushMessageTypes")) {
                JSONObject type = (JSONObject) ((JSONObject) o).clone();
                int unread = 0;
                if (r.account != null) {
                    for (JSONObject m : s.findAll("pushMessages", "messageType", type.getString("key"))) {
                        if (r.account.getString("account_id").equals(m.getString("account_id"))
                                && !m.getBooleanValue("read")) unread++;
                    }
                }
                type.put("param", unread);
                types.add(type);
            }
            return Backend.ok(types);
        });

        b.on("biz", "system/v1/push/getMyPushMessageList", r -> {
            if (!r.has("tokenId")) return Backend.fail("1001", "设备标识不能为空");
            // the messages of this device or of the signed-in account
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject m : s.findAll("pushMessages", "messageType", r.p("messageType"))) {
                if (r.p("tokenId").equals(m.getString("tokenId"))
                        || (r.account != null && r.account.getString("account_id").equals(m.getString("account_id")))) mine.add(m);
            }
            mine.sort((x, y) -> y.getString("sendtime").compareTo(x.getString("sendtime")));
            List<JSONObject> shown = Backend.page(mine, r);
            // What is listed has been read: it no longer counts in getPushMessageTypes.
            for (JSONObject m : shown) m.put("read", true);
            return Backend.ok(shown);
        });

        // ---- a push message's "点击查看" (the app asks it as Message, refType Detail, refId its
        // pushid): the module, ref type and ref id the message is about; a message about no module
        // is left to the plain Message module (the message centre) ----
        b.on("biz", "common/v1/pagepart/getModuleDetail", r -> "Message".equals(r.p("moduleCd"))
                && "Detail".equals(r.p("refType")) && target(s, r.p("refId")) != null, r -> {
            JSONObject m = target(s, r.p("refId"));
            JSONObject out = new JSONObject(true);
            for (String key : new String[]{"moduleCd", "refType", "refId"}) {
                out.put(key, m.getString(key) == null ? "" : m.getString(key));
            }
            out.put("showLogin", 0);
            return Backend.ok(out);
        });

        // ---- frequently asked questions (JSON) ----------------------------------------------

        b.on("api", "gam/getFaqList", r -> {
            String keyword = r.p("keyword").trim();
            JSONArray out = new JSONArray();
            for (Object o : s.list("faqs")) {
                JSONObject faq = (JSONObject) ((JSONObject) o).clone();
                if (!faq.getString("title").contains(keyword)) continue;
                faq.put("pageurl", "http://" + r.headers.get("host") + faq.getString("pageurl"));
                out.add(faq);
            }
            return Backend.ok(out);
        });
    }

    // ---- helpers --------------------------------------------------------------------------

    /** The push message with that pushid if it is about a module, or null. */
    private static JSONObject target(Store s, String pushid) {
        JSONObject m = s.find("pushMessages", "pushid", pushid);
        return m == null || m.getString("moduleCd") == null || m.getString("moduleCd").isEmpty() ? null : m;
    }

    /** The account whose token the news client sends in X-Zing-Ts, or null. */
    private static JSONObject account(Store s, Req r) {
        String token = r.headers.get("x-zing-ts");
        return token == null || token.isEmpty() ? null : s.find("accounts", "tokenServer", token);
    }

    private static int pageSize(Req r) {
        String size = r.headers.get("x-zing-pagesize");
        return size == null || size.isEmpty() ? 20 : Integer.parseInt(size);
    }

    /** One page of senses (page from "page", size from X-Zing-PageSize); next is "" on the last. */
    private static byte[] page(List<JSONObject> senses, Req r, String nextBase, Store s, JSONObject me) {
        int size = pageSize(r);
        int no = r.has("page") ? Integer.parseInt(r.p("page")) : 1;
        Pb out = ok().string(2, senses.size() > no * size ? nextBase + (no + 1) : "");
        for (JSONObject sense : senses.subList(Math.min(senses.size(), (no - 1) * size), Math.min(senses.size(), no * size))) {
            out.message(114, sense(sense, s, me, r));
        }
        return out.bytes();
    }

    private static Pb sense(JSONObject sense, Store s, JSONObject me, Req r) {
        String id = sense.getString("id");
        Pb content = new Pb().string(2, sense.getString("txt"));
        if (!sense.getString("photo").isEmpty()) {
            List<String> photos = new ArrayList<>();
            for (String photo : sense.getString("photo").split(",")) photos.add(StartPaths.absolute(r, photo));
            content.message(3, new Pb().string(1, String.join(",", photos)));
        }
        if (!sense.getString("title").isEmpty() && sense.getIntValue("recType") != 1) {
            String src = sense.getString("src");
            content.message(12, new Pb().string(1, StartPaths.absolute(r, src))
                    .string(2, StartPaths.absolute(r, sense.getString("cover"))).string(3, sense.getString("title")));
        }
        return new Pb().string(1, id).varint(2, sense.getIntValue("category")).string(3, sense.getString("list"))
                .fixed32(5, sense.getIntValue("createAt")).varint(9, s.findAll("newsLikes", "senseId", id).size())
                .message(103, content).varint(104, s.findAll("newsReplies", "targetId", id).size())
                .varint(106, me != null && likeOf(s, id, me) != null ? 1 : 0)
                .varint(111, sense.getIntValue("choiceStyle")).varint(112, sense.getIntValue("recType"));
    }

    private static Pb reply(JSONObject reply, Store s, JSONObject me) {
        JSONArray praises = reply.getJSONArray("praises");
        Pb out = new Pb().string(1, reply.getString("id")).fixed32(2, reply.getIntValue("createAt"))
                .string(4, reply.getString("content")).string(5, reply.getString("account_id"))
                .string(8, reply.getString("targetId")).varint(12, reply.getIntValue("contentType"))
                .varint(13, reply.getIntValue("contentLength")).varint(14, praises.size())
                .message(101, new Pb().string(1, reply.getString("account_id")).string(2, reply.getString("userName")))
                .varint(104, me != null && praises.contains(me.getString("account_id")) ? 1 : 0);
        if (reply.getString("replyToId") != null && !reply.getString("replyToId").isEmpty()) {
            out.string(6, reply.getString("replyToId"));
            JSONObject to = s.find("newsReplies", "id", reply.getString("replyToId"));
            if (to != null) {
                out.message(102, new Pb().string(1, to.getString("account_id")).string(2, to.getString("userName")));
            }
        }
        return out;
    }

    private static JSONObject likeOf(Store s, String senseId, JSONObject me) {
        for (JSONObject like : s.findAll("newsLikes", "senseId", senseId)) {
            if (me.getString("account_id").equals(like.getString("account_id"))) return like;
        }
        return null;
    }

    /** One line of the user's interaction record (互动记录). */
    private static void record(Store s, JSONObject me, String senseId, String desc, String content) {
        JSONObject rec = new JSONObject();
        rec.put("id", "ir" + s.nextId());
        rec.put("account_id", me.getString("account_id"));
        rec.put("senseId", senseId);
        rec.put("desc", desc);
        rec.put("content", content);
        rec.put("userName", me.getString("nickName"));
        rec.put("createTime", (int) (System.currentTimeMillis() / 1000));
        s.add("newsRecords", rec);
    }

    /** The fields of a posted Reply message: targetId 8, content 4, contentType 12, contentLength 13, replyToId 6. */
    private static JSONObject readReply(byte[] body) throws java.io.IOException {
        JSONObject reply = new JSONObject();
        reply.put("targetId", "");
        reply.put("content", "");
        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(body);
        for (int tag; (tag = in.readTag()) != 0; ) {
            switch (tag >>> 3) {
                case 4: reply.put("content", in.readString()); break;
                case 6: reply.put("replyToId", in.readString()); break;
                case 8: reply.put("targetId", in.readString()); break;
                case 12: reply.put("contentType", in.readInt32()); break;
                case 13: reply.put("contentLength", in.readInt32()); break;
                default: WireFormatNano.parseUnknownField(in, tag);
            }
        }
        return reply;
    }

    private static Pb ok() {
        return new Pb().varint(1, 0);
    }

    private static Pb fail(int code, String error) {
        return new Pb().varint(1, code).string(4, error);
    }

    /** A protobuf message written field by field (varint, fixed32, length-delimited). */
    static final class Pb {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Pb varint(int field, long value) {
            tag(field, 0);
            raw(value);
            return this;
        }

        Pb fixed32(int field, int value) {
            tag(field, 5);
            for (int i = 0; i < 4; i++) out.write((value >>> (8 * i)) & 0xFF);
            return this;
        }

        Pb string(int field, String value) {
            return bytes(field, (value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
        }

        Pb message(int field, Pb value) {
            return bytes(field, value.bytes());
        }

        private Pb bytes(int field, byte[] value) {
            tag(field, 2);
            raw(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        private void tag(int field, int wireType) {
            raw((field << 3) | wireType);
        }

        private void raw(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
