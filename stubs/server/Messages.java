// Stand-in backend: likes lists, visitors, chat permission and the chat messages (see StandInServer).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Likes are kept in the liker's info under "loves", visits in the visited member's info under
 * "visitors" (JSONArrays of {userid, time}, time in seconds). Chat messages are carried by
 * im/send and im/poll between the members' IM accounts (im_name / im_pwd).
 */
public class Messages {

    private static final int LOVE_PAGE = 30;
    private static final int VISIT_PAGE = 20;
    private static final int POLL_PAGE = 200;
    private static final int TEMPLATE_MAX = 100;
    private static final String SYSTEM = "SYSTEM_MESSAGE";

    private final StandInServer server;
    private final Store store;
    /** Every chat message, in seq order. */
    private final List<JSONObject> chat = new ArrayList<>();
    private long seq;

    Messages(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Function<Map<String, String>, StandInServer.Reply>> routes) {
        routes.put("hi/love-me-list", p -> signedIn(p, this::loveMeList));
        routes.put("hi/my-love-list", p -> signedIn(p, this::myLoveList));
        routes.put("user/visitor-list", p -> signedIn(p, this::visitorList));
        routes.put("index/is-chat", p -> signedIn(p, this::isChat));
        routes.put("index/chat", p -> signedIn(p, this::chatPermission));
        routes.put("hi/template-edit", p -> signedIn(p, this::templateEdit));
        routes.put("im/send", this::send);
        routes.put("im/poll", this::poll);
    }

    /** Records that from likes to (what user/love stores); a repeated like replaces the old one. */
    public static void like(Store.Member from, Store.Member to) {
        JSONArray loves = list(from, "loves");
        loves.removeIf(o -> to.userid.equals(((JSONObject) o).getString("userid")));
        loves.add(entry(to.userid));
    }

    /** Records that visitor opened owner's profile (what user/touser_index stores), newest first. */
    public static void visit(Store.Member visitor, Store.Member owner) {
        if (visitor != owner) {
            JSONArray visitors = list(owner, "visitors");
            visitors.removeIf(o -> visitor.userid.equals(((JSONObject) o).getString("userid")));
            visitors.add(0, entry(visitor.userid));
        }
    }

    private static JSONObject entry(String userid) {
        JSONObject o = new JSONObject(true);
        o.put("userid", userid);
        o.put("time", System.currentTimeMillis() / 1000);
        return o;
    }

    private static JSONArray list(Store.Member m, String key) {
        JSONArray a = m.info.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            m.info.put(key, a);
        }
        return a;
    }

    private StandInServer.Reply signedIn(Map<String, String> p, Function2 handler) {
        Store.Member me = server.signedIn(p);
        if (me == null || me.closed) {
            return StandInServer.Reply.fail("10110", "Please log in again");
        }
        return handler.apply(me, p);
    }

    private interface Function2 {
        StandInServer.Reply apply(Store.Member me, Map<String, String> p);
    }

    private StandInServer.Reply loveMeList(Store.Member me, Map<String, String> p) {
        // newest like first, one row per liker
        List<JSONObject> likes = new ArrayList<>();
        for (Store.Member m : store.members) {
            JSONArray loves = m.info.getJSONArray("loves");
            for (int i = 0; loves != null && i < loves.size(); i++) {
                if (me.userid.equals(loves.getJSONObject(i).getString("userid")) && !m.closed) {
                    JSONObject like = new JSONObject();
                    like.put("userid", m.userid);
                    like.put("time", loves.getJSONObject(i).getLongValue("time"));
                    likes.add(like);
                }
            }
        }
        likes.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("time")).reversed());
        int isVip = intOf(me.get("is_member", "0"));
        JSONObject data = new JSONObject(true);
        data.put("is_vip", isVip);
        data.put("total", likes.size());
        data.put("nums", likes.size());
        // only a VIP sees who they are
        data.put("lists", isVip == 2 ? rows(page(likes, p, LOVE_PAGE)) : new JSONArray());
        return StandInServer.Reply.ok(data);
    }

    private StandInServer.Reply myLoveList(Store.Member me, Map<String, String> p) {
        List<JSONObject> likes = new ArrayList<>();
        JSONArray loves = me.info.getJSONArray("loves");
        // added last is newest
        for (int i = loves == null ? -1 : loves.size() - 1; i >= 0; i--) {
            Store.Member m = byUserid(loves.getJSONObject(i).getString("userid"));
            if (m != null && !m.closed) {
                likes.add(loves.getJSONObject(i));
            }
        }
        likes.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("time")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("total", likes.size());
        data.put("lists", rows(page(likes, p, LOVE_PAGE)));
        return StandInServer.Reply.ok(data);
    }

    private StandInServer.Reply visitorList(Store.Member me, Map<String, String> p) {
        // kept newest first, one entry per visitor
        List<JSONObject> rows = new ArrayList<>();
        JSONArray visits = me.info.getJSONArray("visitors");
        for (int i = 0; visits != null && i < visits.size(); i++) {
            Store.Member m = byUserid(visits.getJSONObject(i).getString("userid"));
            if (m != null && !m.closed) {
                rows.add(visits.getJSONObject(i));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("total", rows.size());
        data.put("lists", rows(page(rows, p, VISIT_PAGE)));
        return StandInServer.Reply.ok(data);
    }

    /** Chat buttons: a VIP may; others get the dialog that leads to VIP (10220) or certification (10221). */
    private StandInServer.Reply isChat(Store.Member me, Map<String, String> p) {
        Store.Member peer = byImName(p.get("im_name"));
        if (peer == null || peer.closed || peer == me) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "This member can't be chatted with");
        }
        switch (me.get("is_member", "0")) {
            case "2":
                return StandInServer.Reply.ok("");
            case "1":
                return StandInServer.Reply.fail("10220", "Upgrade to VIP # to chat with this member");
            default:
                return StandInServer.Reply.fail("10221", "Verify your account to chat with this member");
        }
    }

    /** Sending a message is a VIP right; others get 101, which the app shows as the unlock dialog. */
    private StandInServer.Reply chatPermission(Store.Member me, Map<String, String> p) {
        Store.Member peer = byImName(p.get("im_name"));
        if (peer == null || peer.closed || peer == me) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "This member can't be chatted with");
        }
        if (!"2".equals(me.get("is_member", "0"))) {
            return StandInServer.Reply.fail("101", "Upgrade to VIP to unlock chatting");
        }
        JSONObject data = new JSONObject(true);
        data.put("userid", peer.userid);
        data.put("username", peer.get("username", ""));
        data.put("face", peer.get("face", ""));
        data.put("im_name", peer.imName);
        return StandInServer.Reply.ok(data);
    }

    private StandInServer.Reply templateEdit(Store.Member me, Map<String, String> p) {
        String content = p.get("content") == null ? "" : p.get("content").trim();
        if (content.isEmpty() || content.length() > TEMPLATE_MAX) {
            return StandInServer.Reply.fail("400", "The greeting must have 1 to " + TEMPLATE_MAX + " characters");
        }
        me.info.put("hi_template", content);
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        return new StandInServer.Reply("200", "saved", data);
    }

    private StandInServer.Reply send(Map<String, String> p) {
        Store.Member from = imAuth(p.get("from"), p.get("pwd"));
        if (from == null) {
            return StandInServer.Reply.fail("401", "im auth failed");
        }
        Store.Member to = byImName(p.get("to"));
        if (to == null || to.closed) {
            return StandInServer.Reply.fail("404", "no such user");
        }
        String content = p.get("content");
        if (content == null || content.isEmpty()) {
            return StandInServer.Reply.fail("400", "empty message");
        }
        JSONObject message = add(p.get("msg_id"), from.imName, to.imName, content);
        JSONObject data = new JSONObject(true);
        data.put("msg_id", message.getString("msg_id"));
        data.put("seq", message.getLongValue("seq"));
        data.put("time", message.getLongValue("time"));
        data.put("to_nick", to.get("username", ""));
        data.put("to_face", to.get("face", ""));
        return StandInServer.Reply.ok(data);
    }

    /** The platform sends a member a system message from the IM account SYSTEM_MESSAGE; returns its time. */
    public long sendSystem(Store.Member to, String content) {
        synchronized (store) {
            return add("system-" + (seq + 1), SYSTEM, to.imName, content).getLongValue("time");
        }
    }

    private JSONObject add(String msgId, String from, String to, String content) {
        JSONObject message = new JSONObject(true);
        message.put("seq", ++seq);
        message.put("msg_id", msgId);
        message.put("from", from);
        message.put("to", to);
        message.put("type", "txt");
        message.put("content", content);
        message.put("time", System.currentTimeMillis());
        chat.add(message);
        return message;
    }

    private StandInServer.Reply poll(Map<String, String> p) {
        Store.Member me = imAuth(p.get("user"), p.get("pwd"));
        if (me == null) {
            return StandInServer.Reply.fail("401", "im auth failed");
        }
        long since = p.get("since") == null ? 0 : Long.parseLong(p.get("since"));
        JSONArray lists = new JSONArray();
        for (JSONObject m : chat) {
            if (lists.size() >= POLL_PAGE) {
                break;
            }
            boolean mine = me.imName.equals(m.getString("from")) || me.imName.equals(m.getString("to"));
            if (m.getLongValue("seq") > since && mine) {
                JSONObject item = new JSONObject(true);
                item.putAll(m);
                nick(item, "from", byImName(m.getString("from")));
                nick(item, "to", byImName(m.getString("to")));
                lists.add(item);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("seq", lists.size() >= POLL_PAGE ? lists.getJSONObject(lists.size() - 1).getLongValue("seq") : seq);
        data.put("lists", lists);
        return StandInServer.Reply.ok(data);
    }

    private static void nick(JSONObject item, String side, Store.Member m) {
        item.put(side + "_nick", m == null ? "" : m.get("username", ""));
        item.put(side + "_face", m == null ? "" : m.get("face", ""));
        item.put(side + "_userid", m == null ? "" : m.userid);
    }

    /** The rows of a list page: each member's card fields. */
    private JSONArray rows(List<JSONObject> entries) {
        JSONArray rows = new JSONArray();
        for (JSONObject e : entries) {
            Store.Member m = byUserid(e.getString("userid"));
            JSONObject row = new JSONObject(true);
            row.put("userid", Integer.parseInt(m.userid));
            row.put("im_name", m.imName);
            for (String k : new String[]{"username", "face", "age", "height", "income", "address"}) {
                row.put(k, m.get(k, ""));
            }
            row.put("addtime", e.getLongValue("time"));
            rows.add(row);
        }
        return rows;
    }

    private static List<JSONObject> page(List<JSONObject> all, Map<String, String> p, int size) {
        int page = Math.max(1, intOf(p.get("page")));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Store.Member imAuth(String imName, String pwd) {
        Store.Member m = byImName(imName);
        return m != null && !m.closed && m.imPwd.equals(pwd) ? m : null;
    }

    private Store.Member byImName(String imName) {
        for (Store.Member m : store.members) {
            if (m.imName.equals(imName)) {
                return m;
            }
        }
        return null;
    }

    private Store.Member byUserid(String userid) {
        for (Store.Member m : store.members) {
            if (m.userid.equals(userid)) {
                return m;
            }
        }
        return null;
    }
}
