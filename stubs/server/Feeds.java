// Stand-in backend: the Home tab's endpoints (member feeds, likes, own status, banner, greetings, quick
// profile edit); see StandInServer.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class Feeds {

    /** Rows per feed page. */
    static final int PAGE = 8;

    private final StandInServer server;
    private final Store store;
    /** How many banners and greeting templates each member has been shown, by userid. */
    private final Map<String, Integer> bannerTurns = new HashMap<>();
    private final Map<String, Integer> templateTurns = new HashMap<>();

    Feeds(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Function<Map<String, String>, StandInServer.Reply>> routes) {
        routes.put("indexv2/index", p -> server.signedIn(p, me -> feed(me, p, false)));
        routes.put("indexv2/member", p -> server.signedIn(p, me -> feed(me, p, true)));
        routes.put("user/love", p -> server.signedIn(p, me -> love(me, p.get("to_userid"))));
        routes.put("hi/love-del", p -> server.signedIn(p, me -> unlove(me, p.get("to_userid"))));
        routes.put("index/notify", p -> server.signedIn(p, me -> notify(me, p)));
        routes.put("banner/lists", p -> server.signedIn(p, this::banner));
        routes.put("hi/template", p -> server.signedIn(p, me -> template(me, p)));
        routes.put("index/index-hi", p -> server.signedIn(p, me -> sayHi(me, p.get("content"))));
        routes.put("user/add-mate", p -> server.signedIn(p, me -> addMate(me, p)));
    }

    /** The other members with a profile, newest first, that neither side has blocked; sortId is the userid. */
    private StandInServer.Reply feed(Store.Member me, Map<String, String> p, boolean vipOnly) {
        String cursor = p.get("sortId");
        int before = cursor == null || cursor.isEmpty() || "0".equals(cursor) ? Integer.MAX_VALUE : Integer.parseInt(cursor);
        List<Store.Member> others = new ArrayList<>();
        for (Store.Member m : store.members) {
            if (visible(me, m) && !m.unfinished && Integer.parseInt(m.userid) < before && (!vipOnly || "2".equals(m.get("is_member", "0")))) {
                others.add(m);
            }
        }
        others.sort((a, b) -> Integer.parseInt(b.userid) - Integer.parseInt(a.userid));
        JSONArray lists = new JSONArray();
        for (Store.Member m : others.subList(0, Math.min(PAGE, others.size()))) {
            lists.add(row(me, m));
        }
        JSONObject data = new JSONObject(true);
        if (!vipOnly) {
            data.put("means", means(me));
        }
        data.put("lists", lists);
        return StandInServer.Reply.ok(data);
    }

    boolean visible(Store.Member me, Store.Member m) {
        return m != me && !m.closed && !blocks(me, m) && !blocks(m, me);
    }

    /** Blocks live in the blocker's info "blocks": [userid, ...]. */
    static boolean blocks(Store.Member from, Store.Member to) {
        JSONArray blocks = from.info.getJSONArray("blocks");
        return blocks != null && blocks.contains(to.userid);
    }

    private JSONObject row(Store.Member me, Store.Member m) {
        JSONObject o = new JSONObject(true);
        o.put("userid", Integer.parseInt(m.userid));
        o.put("im_name", m.imName);
        o.put("username", m.get("username", ""));
        o.put("age", m.get("age", ""));
        o.put("height", m.get("height", ""));
        o.put("income", m.get("income", ""));
        for (String k : new String[]{"is_member", "is_video", "is_auth", "hot"}) {
            o.put(k, Integer.parseInt(m.get(k, "0")));
        }
        o.put("like", store.likes(me.userid, m.userid) ? 1 : 0);
        o.put("face", m.get("face", ""));
        o.put("imageUrl", m.get("imageUrl", ""));
        o.put("sortId", Integer.parseInt(m.userid));
        return o;
    }

    /** Prompt cards for what the member's own profile still lacks, in the app's order. */
    private JSONArray means(Store.Member me) {
        JSONObject mate = mate(me);
        String[][] cards = {
                {"MARITAL_BASIC", me.get("marital", ""), "Marital status", "Tell others your marital status"},
                {"MARITAL_SELECTION", mate.getString("marital"), "Whom are you looking for", "Choose the marital status you accept"},
                {"COUNTRY", me.get("address", ""), "Where do you live", "Add your country and city"},
                {"JOB", me.get("job", ""), "Your job", "Add your industry and job"},
                {"EDUCATION", me.get("education", ""), "Your education", "Add your education"},
                {"WEIGHT", me.get("weight", ""), "Your weight", "Add your weight"},
                {"AGE", mate.getString("age"), "Age of your partner", "Choose the age range you look for"},
                {"HEIGHT", mate.getString("hight"), "Height of your partner", "Choose the height range you look for"},
                {"DESCRIPTION", me.get("description", ""), "About me", "Write a few words about yourself"},
                {"PHOTO", me.info.getJSONArray("photo") == null || me.info.getJSONArray("photo").isEmpty() ? "" : "1",
                        "Your album", "Upload photos to your album"},
                {"VIDEO_AUTH", "2".equals(me.get("is_video", "0")) ? "2" : "", "Video verification", "Verify yourself with a short video"},
        };
        JSONArray means = new JSONArray();
        for (String[] card : cards) {
            if (card[1] == null || card[1].isEmpty()) {
                JSONObject o = new JSONObject(true);
                o.put("type", card[0]);
                o.put("title", card[2]);
                o.put("desc", card[3]);
                means.add(o);
            }
        }
        return means;
    }

    private static JSONObject mate(Store.Member me) {
        JSONObject mate = me.info.getJSONObject("mate");
        if (mate == null) {
            mate = new JSONObject(true);
            me.info.put("mate", mate);
        }
        return mate;
    }

    private Store.Member byUserid(String userid) {
        for (Store.Member m : store.members) {
            if (m.userid.equals(userid) && !m.closed) {
                return m;
            }
        }
        return null;
    }

    private StandInServer.Reply love(Store.Member me, String toUserid) {
        Store.Member to = byUserid(toUserid);
        if (to == null || !visible(me, to)) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "This member can't be found");
        }
        store.like(me.userid, to.userid, true);
        return new StandInServer.Reply("200", "Liked", "");
    }

    private StandInServer.Reply unlove(Store.Member me, String toUserid) {
        Store.Member to = byUserid(toUserid);
        if (to == null || !store.likes(me.userid, to.userid)) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "You don't like this member");
        }
        store.like(me.userid, to.userid, false);
        return new StandInServer.Reply("200", "Removed", "");
    }

    /**
     * Own flags; "wanshan" 1 while the basic profile lacks birthday, height or address; an update
     * when the app's version is below config "app_version" latest (forced below its min).
     */
    private StandInServer.Reply notify(Store.Member me, Map<String, String> p) {
        JSONObject data = new JSONObject(true);
        for (String k : new String[]{"is_member", "is_video", "is_block", "spren"}) {
            data.put(k, me.get(k, "0"));
        }
        boolean incomplete = me.get("birthday", "").isEmpty() || me.get("height", "").isEmpty()
                || me.get("address", "").isEmpty();
        data.put("wanshan", incomplete ? "1" : "0");
        JSONObject versions = store.config.getJSONObject("app_version");
        String version = p.get("__version") == null ? "" : p.get("__version");
        JSONObject source = new JSONObject(true);
        source.put("update", versions != null && older(version, versions.getString("latest")) ? "2" : "1");
        source.put("upgrade", versions != null && older(version, versions.getString("min")) ? "1" : "0");
        data.put("source", source);
        JSONArray payTypes = new JSONArray();
        payTypes.add(ProfileSetup.payType(1, "google", "Google Play"));
        payTypes.add(ProfileSetup.payType(2, "paymentwall", "Paymentwall"));
        data.put("pay_type", payTypes);
        return StandInServer.Reply.ok(data);
    }

    /** Whether dotted version a is below b ("1.0.0" < "1.0.2"). */
    static boolean older(String a, String b) {
        if (b == null || b.isEmpty()) {
            return false;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return u < v;
            }
        }
        return false;
    }

    /** The ads of config "banners", shown in turn: each call answers the member's next one. */
    private StandInServer.Reply banner(Store.Member me) {
        JSONArray banners = store.config.getJSONArray("banners");
        if (banners == null || banners.isEmpty()) {
            return StandInServer.Reply.fail("102", "No ads");
        }
        int turn = bannerTurns.merge(me.userid, 1, Integer::sum) - 1;
        JSONObject data = new JSONObject(true);
        data.put("lists", banners.getJSONObject(turn % banners.size()).toJSONString());
        return StandInServer.Reply.ok(data);
    }

    /**
     * The member's saved greeting ("hi_template"), else the next of config "hi_templates" for
     * the language (the app's "change" asks again).
     */
    private StandInServer.Reply template(Store.Member me, Map<String, String> p) {
        String saved = me.get("hi_template", "");
        if (!saved.isEmpty() && !"random".equals(p.get("type"))) {
            return StandInServer.Reply.ok(content(saved));
        }
        JSONObject templates = store.config.getJSONObject("hi_templates");
        JSONArray list = templates == null ? null : templates.getJSONArray(p.get("__lang"));
        if (list == null && templates != null) {
            list = templates.getJSONArray("en");
        }
        if (list == null || list.isEmpty()) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "No greeting templates");
        }
        int turn = templateTurns.merge(me.userid, 1, Integer::sum) - 1;
        return StandInServer.Reply.ok(content(list.getString(turn % list.size())));
    }

    private static JSONObject content(String text) {
        JSONObject o = new JSONObject(true);
        o.put("content", text);
        return o;
    }

    /**
     * Greets every member the sender can see, once a day: each one's info "greetings" gets
     * {userid, content, time}; the sender's "hi_day" keeps the day.
     */
    private StandInServer.Reply sayHi(Store.Member me, String content) {
        if (content == null || content.trim().isEmpty()) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Please write a greeting");
        }
        String today = LocalDate.now().toString();
        if (today.equals(me.get("hi_day", ""))) {
            return StandInServer.Reply.fail("101", "You have already said hi today");
        }
        int count = 0;
        for (Store.Member m : store.members) {
            if (visible(me, m)) {
                JSONArray greetings = m.info.getJSONArray("greetings");
                if (greetings == null) {
                    greetings = new JSONArray();
                    m.info.put("greetings", greetings);
                }
                JSONObject g = new JSONObject(true);
                g.put("userid", me.userid);
                g.put("content", content.trim());
                g.put("time", System.currentTimeMillis() / 1000);
                greetings.add(g);
                count++;
            }
        }
        me.info.put("hi_day", today);
        JSONObject data = new JSONObject(true);
        data.put("count", count);
        return StandInServer.Reply.ok(data);
    }

    /**
     * Quick edit from the feed's prompt cards: own marital status, country, city, job, education,
     * weight, self-introduction go to info; the partner's age, height and marital status go to
     * info "mate" (the names of my/mate). Empty values leave a field as it is.
     */
    private StandInServer.Reply addMate(Store.Member me, Map<String, String> p) {
        String[][] own = {{"marital_basic", "marital"}, {"country", "country"}, {"address", "address"},
                {"job", "job"}, {"education", "education"}, {"weight", "weight"}, {"description", "description"}};
        String[][] partner = {{"marital_selection", "marital"}, {"age", "age"}, {"hight", "hight"}};
        int saved = 0;
        for (String[] f : own) {
            String v = p.get(f[0]);
            if (v != null && !v.trim().isEmpty()) {
                me.info.put(f[1], v.trim());
                saved++;
            }
        }
        for (String[] f : partner) {
            String v = p.get(f[0]);
            if (v != null && !v.trim().isEmpty()) {
                mate(me).put(f[1], v.trim());
                saved++;
            }
        }
        if (saved == 0) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Nothing to save");
        }
        return new StandInServer.Reply("200", "Saved", "");
    }
}
