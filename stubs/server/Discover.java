// Stand-in backend: search, encounter cards, a member's profile, chat permission, likes, and the
// outside translation service (see StandInServer).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class Discover {

    static final int PAGE_SIZE = 10;
    /** The translation account that the app signs with (its placeholders). */
    static final String TRANSLATE_APP_ID = "YOUR_TRANSLATE_APP_ID";
    static final String TRANSLATE_KEY = "YOUR_TRANSLATE_SECRET_KEY";
    /** The words that the translation stand-in knows, Chinese to English. */
    static final String[][] GLOSSARY = {
            {"我", "I"}, {"你", "you"}, {"喜欢", "like"}, {"爱", "love"}, {"旅行", "travel"}, {"音乐", "music"},
            {"电影", "movies"}, {"读书", "reading"}, {"运动", "sports"}, {"做饭", "cooking"}, {"和", "and"},
            {"是", "am"}, {"老师", "a teacher"}, {"医生", "a doctor"}, {"工程师", "an engineer"},
            {"希望", "hope to"}, {"认识", "meet"}, {"真诚", "sincere"}, {"的", ""}, {"人", "people"},
    };

    private final StandInServer server;
    private final Store store;

    Discover(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Function<Map<String, String>, StandInServer.Reply>> routes) {
        routes.put("search/search", p -> server.signedIn(p, me -> search(me, p)));
        routes.put("indexv2/xiehou", p -> server.signedIn(p, me -> encounter(me, p)));
        routes.put("user/touser_index", p -> server.signedIn(p, me -> profile(me, p)));
        routes.put("trans/vip/translate", this::translate);
    }

    Store.Member byUserid(String userid) {
        for (Store.Member m : store.members) {
            if (m.userid.equals(userid) && !m.closed) {
                return m;
            }
        }
        return null;
    }

    /** The other members that may be shown to me, in the order they joined. */
    private List<Store.Member> others(Store.Member me) {
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member m : store.members) {
            if (m != me && !m.closed && !m.unfinished) {
                list.add(m);
            }
        }
        return list;
    }

    /** A member as the lists show one (RecommendEntity's list item). */
    private JSONObject card(Store.Member m, Store.Member viewer) {
        JSONObject o = new JSONObject(true);
        o.put("userid", Integer.parseInt(m.userid));
        o.put("sortId", Integer.parseInt(m.userid));
        o.put("im_name", m.imName);
        o.put("username", m.get("username", ""));
        o.put("face", m.get("face", ""));
        o.put("imageUrl", m.get("imageUrl", ""));
        o.put("age", m.get("age", ""));
        o.put("height", m.get("height", ""));
        o.put("income", m.get("income", ""));
        o.put("is_member", number(m.get("is_member", "0")));
        o.put("is_video", number(m.get("is_video", "0")));
        o.put("is_auth", number(m.get("is_auth", "0")));
        o.put("hot", number(m.get("hot", "0")));
        o.put("like", store.likes(viewer.userid, m.userid) ? 1 : 0);
        return o;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Every field that the filter sends narrows the list; an empty field asks nothing. */
    private StandInServer.Reply search(Store.Member me, Map<String, String> p) {
        String keyword = text(p.get("uid"));
        List<JSONObject> found = new ArrayList<>();
        for (Store.Member m : others(me)) {
            boolean match = (keyword.isEmpty() || m.userid.equals(keyword)
                    || m.get("username", "").toLowerCase().contains(keyword.toLowerCase()))
                    && inRange(m.get("age", ""), text(p.get("age")))
                    && inRange(m.get("height", ""), text(p.get("hight")))
                    && (text(p.get("country")).isEmpty() || text(p.get("country")).equals(m.get("country", "")))
                    && (text(p.get("address")).isEmpty() || text(p.get("address")).equals(m.get("address", "")))
                    && videoMatches(m.get("is_video", "0"), text(p.get("is_video")))
                    // the filter sends the index of the education list, whose codes start at 1
                    && (text(p.get("is_academic")).isEmpty()
                    || String.valueOf(number(p.get("is_academic")) + 1).equals(m.get("education", "")))
                    && (text(p.get("income")).isEmpty() || text(p.get("income")).equals(m.get("income", "")))
                    && (text(p.get("marital")).isEmpty() || text(p.get("marital")).equals(m.get("marital", "")));
            if (match) {
                found.add(card(m, me));
            }
        }
        int page = Math.max(1, number(text(p.get("page")).isEmpty() ? "1" : p.get("page")));
        JSONObject data = new JSONObject(true);
        data.put("lists", new JSONArray(new ArrayList<>(found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE),
                Math.min(found.size(), page * PAGE_SIZE)))));
        return StandInServer.Reply.ok(data);
    }

    private static String text(String s) {
        return s == null || s.equals("null") ? "" : s.trim();
    }

    /** range "20-30": the value lies within it, ends included. */
    private static boolean inRange(String value, String range) {
        if (range.isEmpty()) {
            return true;
        }
        String[] ends = range.split("-");
        if (value.isEmpty() || ends.length != 2) {
            return false;
        }
        int v = number(value);
        return v >= number(ends[0]) && v <= number(ends[1]);
    }

    /** "1" asks for a verified video (is_video 2 or 3), "2" for none. */
    private static boolean videoMatches(String isVideo, String wanted) {
        boolean verified = isVideo.equals("2") || isVideo.equals("3");
        return wanted.isEmpty() || wanted.equals("1") && verified || wanted.equals("2") && !verified;
    }

    /**
     * A page of cards after the cursor sortId, leaving out the members I already like; past the
     * last member the cards start again from the first.
     */
    private StandInServer.Reply encounter(Store.Member me, Map<String, String> p) {
        int after = number(text(p.get("sortId")).isEmpty() ? "0" : p.get("sortId"));
        List<JSONObject> page = encounterPage(me, after);
        if (page.isEmpty() && after > 0) {
            page = encounterPage(me, 0);
        }
        JSONObject data = new JSONObject(true);
        data.put("lists", new JSONArray(new ArrayList<>(page)));
        return StandInServer.Reply.ok(data);
    }

    private List<JSONObject> encounterPage(Store.Member me, int after) {
        List<JSONObject> page = new ArrayList<>();
        for (Store.Member m : others(me)) {
            if (page.size() < PAGE_SIZE && Integer.parseInt(m.userid) > after && !store.likes(me.userid, m.userid)) {
                page.add(card(m, me));
            }
        }
        return page;
    }

    /** A member's profile; seeing it records my visit in their "visitors" (newest first). */
    private StandInServer.Reply profile(Store.Member me, Map<String, String> p) {
        Store.Member m = byUserid(text(p.get("userid")));
        if (m == null) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "This member does not exist");
        }
        if (m != me) {
            JSONArray visitors = m.info.getJSONArray("visitors");
            if (visitors == null) {
                visitors = new JSONArray();
                m.info.put("visitors", visitors);
            }
            for (int i = visitors.size() - 1; i >= 0; i--) {
                if (me.userid.equals(visitors.getJSONObject(i).getString("userid"))) {
                    visitors.remove(i);
                }
            }
            JSONObject visit = new JSONObject(true);
            visit.put("userid", me.userid);
            visit.put("time", System.currentTimeMillis() / 1000);
            visitors.add(0, visit);
        }
        JSONObject basic = new JSONObject(true);
        basic.put("userid", m.userid);
        for (String k : new String[]{"username", "age", "face", "height", "weight", "income", "constell",
                "marry_time", "description", "address", "country", "job", "household", "birthday", "education",
                "marital", "faith", "is_smoke", "is_drink", "is_child"}) {
            basic.put(k, m.get(k, ""));
        }
        for (String k : new String[]{"is_member", "is_video", "is_academic", "is_auth"}) {
            basic.put(k, m.get(k, "0"));
        }
        JSONObject selection = new JSONObject(true);
        JSONObject mate = m.info.getJSONObject("selection");
        for (String k : new String[]{"age", "hight", "weight", "income", "education", "household", "marital",
                "faith", "is_smoke", "is_drink", "is_child", "marry_time"}) {
            String v = mate == null ? null : mate.getString(k);
            selection.put(k, v == null ? "" : v);
        }
        JSONObject data = new JSONObject(true);
        data.put("basic", basic);
        data.put("selection", selection);
        data.put("photo", m.info.getJSONArray("photo") == null ? new JSONArray() : m.info.getJSONArray("photo"));
        data.put("auth", part(m.info.getJSONObject("auth"), "name", "auth_num"));
        data.put("academic", part(m.info.getJSONObject("academic"), "school", "education"));
        data.put("is_love", store.likes(me.userid, m.userid) ? 1 : 0);
        data.put("hot", number(m.get("hot", "0")));
        data.put("video_url", m.get("video_url", ""));
        return StandInServer.Reply.ok(data);
    }

    private static JSONObject part(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            o.put(k, from == null || from.getString(k) == null ? "" : from.getString(k));
        }
        return o;
    }

    /**
     * The translation service: checks the signature md5(appid + q + salt + key), then puts the words
     * of its glossary into the target language ("en" or "zh"); other words stay as they are.
     */
    private StandInServer.Reply translate(Map<String, String> p) {
        String q = p.get("q") == null ? "" : p.get("q");
        if (!TRANSLATE_APP_ID.equals(p.get("appid"))
                || !md5(TRANSLATE_APP_ID + q + p.get("salt") + TRANSLATE_KEY).equals(p.get("sign"))) {
            JSONObject error = new JSONObject(true);
            error.put("error_code", "54001");
            error.put("error_msg", "Invalid Sign");
            return StandInServer.Reply.raw(error);
        }
        String to = text(p.get("to"));
        JSONObject result = new JSONObject(true);
        result.put("src", q);
        // The public translation service that this endpoint imitates translates whole sentences
        // into many target languages; this stub only swaps the words of GLOSSARY, for the targets
        // "en" and "zh" alone, keeps every other word as it is, and gives back the text unchanged
        // for any other target.
        result.put("dst", to.equals("en") ? toEnglish(q) : to.equals("zh") ? toChinese(q) : q);
        JSONObject body = new JSONObject(true);
        body.put("from", "auto");
        body.put("to", to);
        JSONArray results = new JSONArray();
        results.add(result);
        body.put("trans_result", results);
        return StandInServer.Reply.raw(body);
    }

    /** Longest glossary word first at each place; unknown characters are kept together. */
    static String toEnglish(String q) {
        StringBuilder out = new StringBuilder();
        StringBuilder kept = new StringBuilder();
        int i = 0;
        while (i < q.length()) {
            String[] hit = null;
            for (String[] pair : GLOSSARY) {
                if (q.startsWith(pair[0], i) && (hit == null || pair[0].length() > hit[0].length())) {
                    hit = pair;
                }
            }
            if (hit == null) {
                kept.append(q.charAt(i++));
                continue;
            }
            append(out, kept.toString().trim());
            kept.setLength(0);
            append(out, hit[1]);
            i += hit[0].length();
        }
        append(out, kept.toString().trim());
        return out.toString();
    }

    static String toChinese(String q) {
        StringBuilder out = new StringBuilder();
        for (String word : q.split(" ")) {
            String found = word;
            for (String[] pair : GLOSSARY) {
                if (!pair[1].isEmpty() && pair[1].equalsIgnoreCase(word)) {
                    found = pair[0];
                }
            }
            out.append(found);
        }
        return out.toString();
    }

    private static void append(StringBuilder out, String word) {
        if (!word.isEmpty()) {
            out.append(out.length() == 0 ? "" : " ").append(word);
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
