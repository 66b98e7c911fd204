// Stand-in backend's in-memory state (see StandInServer): members and the codes it has sent.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    final JSONObject config;
    final List<Member> members = new ArrayList<>();
    /** Verification codes sent, by code_type + ":" + mobile or email. */
    final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    Store(JSONObject config) {
        this.config = config;
    }

    /** Loads the seed file: {"config": {...}, "members": [{...}, ...]}. */
    public static Store load(String seedJson) {
        JSONObject seed = JSONObject.parseObject(seedJson);
        Store store = new Store(seed.getJSONObject("config"));
        JSONArray list = seed.getJSONArray("members");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject m = list.getJSONObject(i);
            Member member = store.add(m.getString("username"));
            member.mobile = m.getString("mobile");
            member.regionCode = m.getString("region_code");
            member.email = m.getString("email");
            member.password = m.getString("password");
            member.info.putAll(m);
        }
        return store;
    }

    /** A member with a mobile (region 86) and password, as a finished sign-up leaves it. */
    public Member addMember(String username, String mobile, String password) {
        Member m = add(username);
        m.mobile = mobile;
        m.regionCode = "86";
        m.password = password;
        return m;
    }

    Member add(String username) {
        Member m = new Member();
        m.userid = String.valueOf(nextId++);
        m.imName = "im" + m.userid;
        m.imPwd = token().substring(0, 12);
        m.info.put("username", username == null ? "" : username);
        members.add(m);
        return m;
    }

    Member byToken(String token) {
        for (Member m : members) {
            if (token != null && token.equals(m.token)) {
                return m;
            }
        }
        return null;
    }

    public Member byMobile(String mobile) {
        for (Member m : members) {
            if (mobile != null && mobile.equals(m.mobile)) {
                return m;
            }
        }
        return null;
    }

    public Member byEmail(String email) {
        for (Member m : members) {
            if (email != null && email.equalsIgnoreCase(m.email)) {
                return m;
            }
        }
        return null;
    }

    public String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Makes and keeps a six-digit code; it goes to the log in place of an SMS or an email. */
    String sendCode(String type, String target) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(type + ":" + target, code);
        StandInServer.log("code for " + type + " to " + target + ": " + code);
        return code;
    }

    boolean checkCode(String type, String target, String code) {
        return code != null && code.equals(codes.get(type + ":" + target));
    }

    public static final class Member {
        public String userid;
        public String mobile;
        public String regionCode;
        public String email;
        public String password;
        public String token;
        public String imName;
        public String imPwd;
        public boolean closed;
        /** Signed up but left before sending the profile (detail-by-register); the lists leave it out. */
        public boolean unfinished;
        /** Profile and status fields under the names that the app reads. */
        public final JSONObject info = new JSONObject(true);

        String get(String key, String fallback) {
            String v = info.getString(key);
            return v == null ? fallback : v;
        }

        /** The session fields that a login returns. */
        public JSONObject session() {
            JSONObject o = new JSONObject(true);
            o.put("token", token);
            o.put("face", get("face", ""));
            for (String k : new String[]{"is_member", "is_face", "is_auth", "is_video", "is_block"}) {
                o.put(k, get(k, "0"));
            }
            o.put("im_name", imName);
            o.put("im_pwd", imPwd);
            o.put("username", get("username", ""));
            o.put("userid", userid);
            return o;
        }
    }

    public List<Member> members() {
        return members;
    }

    /** Settings of the seed's "config" (ads, greeting templates, app versions). */
    public JSONObject config() {
        return config;
    }

    /** The last code sent for a code_type to a mobile or email (what the log shows), or null. */
    public synchronized String sentCode(String type, String target) {
        return codes.get(type + ":" + target);
    }

    Member byUserid(String userid) {
        for (Member m : members) {
            if (m.userid.equals(userid)) {
                return m;
            }
        }
        return null;
    }

    /** Likes live in the liker's info "loves": [{userid, time}], one entry per liked member. */
    public boolean likes(String from, String to) {
        Member m = byUserid(from);
        JSONArray loves = m == null ? null : m.info.getJSONArray("loves");
        for (int i = 0; loves != null && i < loves.size(); i++) {
            if (to.equals(loves.getJSONObject(i).getString("userid"))) {
                return true;
            }
        }
        return false;
    }

    public void like(String from, String to, boolean on) {
        Member m = byUserid(from);
        JSONArray loves = m.info.getJSONArray("loves");
        if (loves == null) {
            loves = new JSONArray();
            m.info.put("loves", loves);
        }
        loves.removeIf(o -> to.equals(((JSONObject) o).getString("userid")));
        if (on) {
            JSONObject entry = new JSONObject(true);
            entry.put("userid", to);
            entry.put("time", System.currentTimeMillis() / 1000);
            loves.add(entry);
        }
    }

    /** The members that the platform has banned, in the order banned: {userid, content (the reason), time (s)}. */
    final List<JSONObject> banned = new ArrayList<>();

    /** The platform bans a member for a reason (blocks/system-list lists it). */
    public void ban(Member m, String reason) {
        JSONObject ban = new JSONObject(true);
        ban.put("userid", m.userid);
        ban.put("content", reason);
        ban.put("time", System.currentTimeMillis() / 1000);
        banned.add(ban);
    }

    /** The platform lifts every ban (blocks/system-list then lists none). */
    public void liftBans() {
        banned.clear();
    }
}
