// Stand-in backend: reports of members and the platform's list of banned members (see StandInServer).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * A report (content/tip) is kept in the reported member's info under "reports". The members that
 * the platform has banned are the table Store.banned, listed newest first by blocks/system-list.
 */
class Safety {

    private static final int BANNED_PAGE = 20;

    private final StandInServer server;
    private final Store store;

    Safety(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Function<Map<String, String>, StandInServer.Reply>> routes) {
        routes.put("content/tip", this::report);
        routes.put("blocks/system-list", this::bannedList);
    }

    private StandInServer.Reply report(Map<String, String> p) {
        Store.Member me = server.signedIn(p);
        if (me == null || me.closed) {
            return StandInServer.Reply.fail("10110", "Please log in again");
        }
        Store.Member reported = byUserid(p.get("touserid"));
        if (reported == null) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "This member does not exist");
        }
        if (blank(p.get("content"))) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Please choose a reason");
        }
        List<String> images = new ArrayList<>();
        for (String url : (p.get("img") == null ? "" : p.get("img")).split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        if (images.isEmpty()) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Please upload at least one photo");
        }
        JSONObject report = new JSONObject(true);
        report.put("userid", me.userid);
        report.put("content", p.get("content"));
        report.put("suggestion", p.get("suggestion") == null ? "" : p.get("suggestion"));
        report.put("img", images);
        report.put("time", System.currentTimeMillis() / 1000);
        JSONArray reports = reported.info.getJSONArray("reports");
        if (reports == null) {
            reports = new JSONArray();
            reported.info.put("reports", reports);
        }
        reports.add(report);
        return new StandInServer.Reply("200", "Thank you, your report has been submitted", "");
    }

    private StandInServer.Reply bannedList(Map<String, String> p) {
        Store.Member me = server.signedIn(p);
        if (me == null || me.closed) {
            return StandInServer.Reply.fail("10110", "Please log in again");
        }
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(p.get("page")));
        } catch (NumberFormatException e) {
            // the first page
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        JSONArray lists = new JSONArray();
        int newest = store.banned.size() - 1 - (page - 1) * BANNED_PAGE;
        for (int i = newest; i >= 0 && i > newest - BANNED_PAGE; i--) {
            JSONObject ban = store.banned.get(i);
            Store.Member m = byUserid(ban.getString("userid"));
            JSONObject row = new JSONObject(true);
            row.put("userid", Integer.parseInt(ban.getString("userid")));
            row.put("username", m == null ? "" : m.get("username", ""));
            row.put("face", m == null ? "" : m.get("face", ""));
            row.put("content", ban.getString("content"));
            row.put("addtime", format.format(new Date(ban.getLongValue("time") * 1000)));
            lists.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("total", store.banned.size());
        data.put("lists", lists);
        return StandInServer.Reply.ok(data);
    }

    private Store.Member byUserid(String userid) {
        for (Store.Member m : store.members) {
            if (m.userid.equals(userid)) {
                return m;
            }
        }
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
