// Stand-in backend: the certification centre's endpoints (ID, education, overseas, liveness) and a small
// object storage for the photos and videos that the app uploads with the OSS SDK (see StandInServer).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.Function;

class Certifications {

    /** Education codes 1-6 as the app sends them, and the labels it reads back (VlueToPram). */
    private static final String[] EDUCATION = {"junior college", "College", "undergraduate", "postgraduate", "doctor", "other"};

    private final StandInServer server;
    private final Store store;

    Certifications(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Function<Map<String, String>, StandInServer.Reply>> routes) {
        routes.put("my/showshiming", p -> server.signedIn(p, m -> {
            JSONObject auth = section(m, "auth");
            JSONObject o = new JSONObject(true);
            o.put("auth_num", auth.getString("auth_num"));
            o.put("name", auth.getString("name"));
            o.put("auth_face", auth.getString("auth_face"));
            return StandInServer.Reply.ok(o);
        }));
        routes.put("my/shiming", p -> server.signedIn(p, m -> {
            String name = text(p, "name");
            String number = text(p, "id_number");
            if (name.isEmpty() || number.isEmpty() || text(p, "auth_face").isEmpty()) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Please fill in your name, ID number and ID photo");
            }
            if (!number.matches("[0-9A-Za-z]{6,20}")) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Invalid ID number");
            }
            JSONObject auth = section(m, "auth");
            auth.put("name", name);
            auth.put("auth_num", number);
            auth.put("auth_face", text(p, "auth_face"));
            m.info.put("is_auth", "1");
            return new StandInServer.Reply("200", "Submitted, waiting for review", "");
        }));
        routes.put("my/showxueli", p -> server.signedIn(p, m -> {
            JSONObject academic = section(m, "academic");
            JSONObject o = new JSONObject(true);
            o.put("school", academic.getString("school"));
            o.put("thumb", academic.getString("thumb"));
            o.put("education", academic.getString("education"));
            o.put("country", academic.getString("country"));
            return StandInServer.Reply.ok(o);
        }));
        routes.put("my/xueli", p -> server.signedIn(p, m -> {
            int education = text(p, "education").matches("[1-6]") ? Integer.parseInt(p.get("education")) : 0;
            if (text(p, "school").isEmpty() || education == 0 || text(p, "face").isEmpty()) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Please fill in your school, highest degree and diploma photo");
            }
            JSONObject academic = section(m, "academic");
            academic.put("school", text(p, "school"));
            academic.put("education", EDUCATION[education - 1]);
            academic.put("country", text(p, "country"));
            academic.put("thumb", text(p, "face"));
            m.info.put("is_academic", "1");
            return new StandInServer.Reply("200", "Submitted, waiting for review", "");
        }));
        // Overseas certification: each method is kept as a pending submission.
        routes.put("my/add-baidu-auth", p -> server.signedIn(p, m -> {
            if (text(p, "name").isEmpty() || text(p, "id_number").isEmpty()) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Please fill in your name and ID number");
            }
            abroad(m, "card").fluentPut("name", text(p, "name")).put("id_number", text(p, "id_number"));
            return new StandInServer.Reply("200", "Submitted, waiting for review", "");
        }));
        routes.put("my/add-mobile", p -> server.signedIn(p, m -> {
            String mobile = text(p, "mobile");
            if (!store.checkCode(p.get("code_type"), mobile, p.get("yzm"))) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Wrong verification code");
            }
            store.codes.remove(p.get("code_type") + ":" + mobile);
            abroad(m, "mobile").put("mobile", mobile);
            return new StandInServer.Reply("200", "Submitted, waiting for review", "");
        }));
        routes.put("add-AbroadInfo", p -> server.signedIn(p, m -> {
            String[] photos = text(p, "auth_face").split(",");
            if (text(p, "name").isEmpty() || text(p, "id_number").isEmpty() || photos.length != 3) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Please fill in your name, number and three photos");
            }
            abroad(m, "documents").fluentPut("name", text(p, "name")).fluentPut("id_number", text(p, "id_number"))
                    .put("auth_face", text(p, "auth_face"));
            return new StandInServer.Reply("200", "Your documents were submitted and will be reviewed within 24 hours", "");
        }));
        routes.put("my/haiwai-video", p -> server.signedIn(p, m -> {
            if (text(p, "video_url").isEmpty()) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Please record the video");
            }
            abroad(m, "video").fluentPut("video_url", text(p, "video_url")).put("type", text(p, "type"));
            m.info.put("is_video", "1");
            m.info.put("video_url", text(p, "video_url"));
            return new StandInServer.Reply("200", "Submitted, waiting for review", "");
        }));
        // Liveness photo: the object key of an uploaded photo; answers a new session.
        routes.put("my/user_change_auth", p -> server.signedIn(p, m -> {
            String key = text(p, "bestImage");
            if (key.isEmpty() || server.objects().get(key) == null) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "No photo was received");
            }
            m.info.put("liveness_photo", key);
            done(m, "30217");
            m.info.put("is_face", "0");
            m.token = store.token();
            return StandInServer.Reply.ok(m.session());
        }));
    }

    /** A member's stored submission of one kind, with "" for the fields not yet sent. */
    private static JSONObject section(Store.Member m, String name) {
        JSONObject o = m.info.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            for (String k : "auth".equals(name) ? new String[]{"name", "auth_num", "auth_face"}
                    : new String[]{"school", "thumb", "education", "country"}) {
                o.put(k, "");
            }
            m.info.put(name, o);
        }
        return o;
    }

    /** A new pending overseas certification by the given method. */
    private static JSONObject abroad(Store.Member m, String method) {
        JSONObject o = new JSONObject(true);
        o.put("method", method);
        o.put("status", "1");
        m.info.put("abroad", o);
        done(m, "30216");
        return o;
    }

    /** Clears the member's prompt (info "prompt", see Profiles) once it is done. */
    private static void done(Store.Member m, String prompt) {
        if (prompt.equals(m.info.getString("prompt"))) {
            m.info.remove("prompt");
        }
    }

    private static String text(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key).trim();
    }

}
