// Stand-in backend: one's own page, profile, mate criteria, self-introduction and album (see StandInServer).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Keeps what a member saves in Store.Member.info: the profile fields at the top level, the mate
 * criteria under "mate", the album under "photos" ([{photoid, thumb, status}]). A new avatar or
 * photo waits for review (is_face / status "0"); a reviewer sets it to 1 (approved) or 3 / 2.
 */
class Profiles {

    static final String[] PROFILE = {"username", "birthday", "height", "weight", "constell", "income", "address",
            "household", "marital", "job", "faith", "is_smoke", "is_drink", "is_child"};
    static final String[] MATE = {"age", "hight", "weight", "income", "education", "household", "marry_time",
            "marital", "faith", "is_smoke", "is_drink", "is_child"};
    static final String[] BASIC = {"face", "is_member", "marry_time", "description", "country", "education",
            "is_video", "is_academic", "is_auth"};
    static final int ALBUM_SIZE = 9;

    private final StandInServer server;
    private int nextPhotoId = 1;

    Profiles(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, Function<Map<String, String>, StandInServer.Reply>> routes) {
        routes.put("my/user_index", signedIn((m, p) -> index(m)));
        routes.put("user/information", signedIn(this::information));
        routes.put("my/user_register", signedIn((m, p) -> StandInServer.Reply.ok(pick(m.info, PROFILE, "face"))));
        routes.put("my/user_register_edit", signedIn((m, p) -> editProfile(m, p)));
        routes.put("my/mate", signedIn((m, p) -> StandInServer.Reply.ok(pick(mate(m), MATE))));
        routes.put("my/mate-edit", signedIn((m, p) -> {
            for (String k : MATE) {
                if (picked(value(p, k))) {
                    mate(m).put(k, value(p, k));
                }
            }
            return new StandInServer.Reply("200", "Saved", "");
        }));
        routes.put("my/desc-lists", signedIn((m, p) -> StandInServer.Reply.ok(pick(m.info, new String[]{"description"}))));
        routes.put("my/description", signedIn((m, p) -> {
            String content = value(p, "content").trim();
            if (content.isEmpty() || content.length() > 150) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "The introduction takes 1 to 150 characters");
            }
            m.info.put("description", content);
            return new StandInServer.Reply("200", "Saved", "");
        }));
        routes.put("photo/photo-lists", signedIn((m, p) -> {
            JSONObject data = new JSONObject(true);
            data.put("lists", photos(m));
            return StandInServer.Reply.ok(data);
        }));
        routes.put("photo/photo-add", signedIn((m, p) -> addPhotos(m, value(p, "photo"))));
        routes.put("photo/photo-del", signedIn((m, p) -> {
            JSONArray photos = photos(m);
            for (int i = 0; i < photos.size(); i++) {
                if (value(p, "photoid").equals(photos.getJSONObject(i).getString("photoid"))) {
                    photos.remove(i);
                    return new StandInServer.Reply("200", "Deleted", "");
                }
            }
            return StandInServer.Reply.fail(StandInServer.FAIL, "No such photo");
        }));
    }

    /** A route for a signed-in member; a request without a valid token gets 10110. */
    private Function<Map<String, String>, StandInServer.Reply> signedIn(
            BiFunction<Store.Member, Map<String, String>, StandInServer.Reply> handler) {
        return p -> {
            Store.Member m = server.signedIn(p);
            if (m == null) {
                return StandInServer.Reply.fail("10110", "Please sign in again");
            }
            return handler.apply(m, p);
        };
    }

    private StandInServer.Reply index(Store.Member m) {
        // The prompt that the member's info "prompt" calls for, until the certification clears it.
        if ("30216".equals(m.get("prompt", ""))) {
            return new StandInServer.Reply("30216", "Please certify your identity abroad", new JSONObject());
        }
        if ("30217".equals(m.get("prompt", ""))) {
            return new StandInServer.Reply("30217", "Please verify yourself with a liveness photo",
                    new JSONObject(true).fluentPut("token", m.token));
        }
        JSONObject data = new JSONObject(true);
        data.put("userid", m.userid);
        data.put("username", m.get("username", ""));
        data.put("face", m.get("face", ""));
        data.put("is_face", isFace(m));
        data.put("is_member", m.get("is_member", "0"));
        // The VIP expiry text is set where membership is bought.
        data.put("edit_time", m.get("edit_time", ""));
        data.put("hi_close", m.get("hi_close", "2"));
        for (String k : new String[]{"is_auth", "is_academic", "is_video"}) {
            data.put(k, m.get(k, "0"));
        }
        data.put("video_url", m.get("video_url", ""));
        return StandInServer.Reply.ok(data);
    }

    private StandInServer.Reply information(Store.Member me, Map<String, String> p) {
        {
            String userid = p.get("userid");
            Store.Member m = userid == null ? me : byId(userid);
            if (m == null) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "This member does not exist");
            }
            JSONObject basic = pick(m.info, PROFILE, BASIC);
            basic.put("userid", m.userid);
            basic.put("age", age(m.get("birthday", "")));
            basic.put("is_face", isFace(m));
            JSONArray shown = new JSONArray();
            for (Object o : photos(m)) {
                if ("1".equals(((JSONObject) o).getString("status"))) {
                    shown.add(pick((JSONObject) o, new String[]{"thumb"}));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("basic", basic);
            data.put("selection", pick(mate(m), MATE));
            data.put("photo", shown);
            data.put("percent", percent(m));
            data.put("is_love", 0);
            data.put("hot", 0);
            data.put("video_url", m.get("video_url", ""));
            return StandInServer.Reply.ok(data);
        }
    }

    /** The avatar alone (token and face) or the whole profile. */
    private StandInServer.Reply editProfile(Store.Member m, Map<String, String> p) {
        if (!p.containsKey("username") && p.containsKey("face")) {
            if (value(p, "face").isEmpty()) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "The photo did not upload");
            }
            m.info.put("face", value(p, "face"));
            m.info.put("is_face", "0");
            return new StandInServer.Reply("200", "Saved", "");
        }
        for (String k : PROFILE) {
            if (picked(value(p, k))) {
                m.info.put(k, value(p, k));
            }
        }
        return new StandInServer.Reply("200", "Saved", "");
    }

    private StandInServer.Reply addPhotos(Store.Member m, String photo) {
        JSONArray photos = photos(m);
        for (String url : photo.split("\\|")) {
            if (url.isEmpty()) {
                continue;
            }
            if (photos.size() >= ALBUM_SIZE) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "The album holds " + ALBUM_SIZE + " photos");
            }
            JSONObject o = new JSONObject(true);
            o.put("photoid", nextPhotoId++);
            o.put("thumb", url);
            o.put("status", 0);
            photos.add(o);
        }
        return new StandInServer.Reply("200", "Saved", "");
    }

    /** Share of the profile filled in, and a level of 1 to 5 for each fifth of it. */
    private static JSONObject percent(Store.Member m) {
        String[] fields = {"face", "description", "username", "birthday", "height", "weight", "constell", "income",
                "address", "household", "marital", "job", "faith", "is_smoke", "is_drink", "is_child"};
        int filled = 0;
        for (String k : fields) {
            String v = m.get(k, "");
            if (!v.isEmpty() && !v.equals("0")) {
                filled++;
            }
        }
        int percent = filled * 100 / fields.length;
        JSONObject o = new JSONObject(true);
        o.put("finish_level", Math.max(1, (percent + 19) / 20));
        o.put("finish_percent", percent);
        return o;
    }

    private Store.Member byId(String userid) {
        for (Store.Member m : server.store.members) {
            if (m.userid.equals(userid) && !m.closed) {
                return m;
            }
        }
        return null;
    }

    /** "0" pending, "1"/"2" passed, "3" rejected; a member without an avatar has nothing pending. */
    private static String isFace(Store.Member m) {
        return m.get("is_face", m.get("face", "").isEmpty() ? "1" : "0");
    }

    private static String age(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static JSONObject mate(Store.Member m) {
        JSONObject mate = m.info.getJSONObject("mate");
        if (mate == null) {
            mate = new JSONObject(true);
            m.info.put("mate", mate);
        }
        return mate;
    }

    private static JSONArray photos(Store.Member m) {
        JSONArray photos = m.info.getJSONArray("photos");
        if (photos == null) {
            photos = new JSONArray();
            m.info.put("photos", photos);
        }
        return photos;
    }

    /** The named fields of a record, "" where unset. */
    private static JSONObject pick(JSONObject from, String[] keys, String... more) {
        JSONObject o = new JSONObject(true);
        for (String[] list : new String[][]{keys, more}) {
            for (String k : list) {
                String v = from.getString(k);
                o.put(k, v == null ? "" : v);
            }
        }
        return o;
    }

    /** The editors send "" or "0" for a field whose picker was not touched; it keeps the stored value. */
    private static boolean picked(String v) {
        return !v.isEmpty() && !v.equals("0");
    }

    private static String value(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }
}
