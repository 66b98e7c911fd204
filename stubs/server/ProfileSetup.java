// Stand-in backend: the profile sent after sign-up, the verification video and the certification fee
// (see StandInServer; its orders are kept by Settings and stay unpaid).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.Function;

class ProfileSetup {

    /** Product ids that order/add-order takes, with their order_type (0 certification fee, 1 VIP). */
    static final String CERTIFICATION_PRODUCT = "1";
    /** Profile fields that the sign-up steps send, stored under the same names. */
    private static final String[] PROFILE = {"face", "sex", "country", "address", "username", "birthday", "height", "income", "marry_time"};

    private final StandInServer server;
    private final Store store;
    /** Orders by order_num. */

    ProfileSetup(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Function<Map<String, String>, StandInServer.Reply>> routes) {
        routes.put("register/my/detail-by-register", p -> submit(store.byMobile(clean(p.get("mobile"))), p));
        routes.put("register/my/detail-mail-register", p -> submit(store.byEmail(p.get("email")), p));
        routes.put("my/video", this::video);
        routes.put("app/love-count", p -> {
            int count = 0;
            for (Store.Member m : store.members) {
                if ("1".equals(m.info.getString("is_member"))) {
                    count++;
                }
            }
            return StandInServer.Reply.ok(count);
        });
        routes.put("vip/ren", p -> {
            JSONObject data = new JSONObject(true);
            data.put("product_id", CERTIFICATION_PRODUCT);
            return StandInServer.Reply.ok(data);
        });
    }

    private StandInServer.Reply submit(Store.Member m, Map<String, String> p) {
        if (m == null || m.closed) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "This account does not exist");
        }
        if (!clean(p.get("password")).equals(m.password)) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Wrong password");
        }
        if (isEmpty(p.get("face")) || isEmpty(p.get("username")) || isEmpty(p.get("sex"))) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Please complete your profile");
        }
        for (String key : PROFILE) {
            if (p.get(key) != null) {
                m.info.put(key, p.get(key));
            }
        }
        m.unfinished = false;
        m.token = store.token();
        return new StandInServer.Reply("200", "Welcome", m.session());
    }

    private StandInServer.Reply video(Map<String, String> p) {
        Store.Member m = server.signedIn(p);
        if (m == null) {
            return signInAgain();
        }
        String type = p.get("type");
        if (isEmpty(p.get("video")) || !("1".equals(type) || "2".equals(type))) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Please record your video again");
        }
        // Reviewed later: is_video stays as it is until then.
        m.info.put("video", p.get("video"));
        m.info.put("video_type", type);
        return new StandInServer.Reply("200", "Your video has been submitted for review", "");
    }

    static JSONObject payType(int id, String type, String name) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("type", type);
        o.put("name", name);
        return o;
    }

    private static StandInServer.Reply signInAgain() {
        return StandInServer.Reply.fail("10110", "Please log in again");
    }

    /** The app sends "*" as "%2a" in mobiles and passwords. */
    private static String clean(String s) {
        return s == null ? "" : s.replace("%2a", "*");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

}
