// Stand-in backend: own status, VIP orders (which stay unpaid), feedback, greetings switch, blocked list and
// closing the account (see StandInServer).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

class Settings {

    /** VIP product ids (order_type 1) and certification fee (order_type 0), as order/add-order takes them. */
    private static final Map<String, String> PRODUCTS = Map.of("1", "0", "2", "1", "3", "1", "4", "1");

    /** The profile fields that the sign-up steps fill; wanshan "1" asks for the rest. */

    private final StandInServer server;
    private final Store store;
    /** Orders by order_num; paid only when a payment is confirmed, which nothing here does. */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private int nextOrder = 1;

    Settings(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Function<Map<String, String>, StandInServer.Reply>> routes) {
        routes.put("order/add-order", signedIn(this::addOrder));
        routes.put("order/get-status", signedIn(this::orderStatus));
        routes.put("pay/googlev3-check", this::googleCheck);
        routes.put("contentv2/report", signedIn(this::report));
        routes.put("index/hiclose", signedIn((m, p) -> {
            String value = p.get("hi_close");
            if (!"1".equals(value) && !"2".equals(value)) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Invalid setting");
            }
            m.info.put("hi_close", value);
            return StandInServer.Reply.ok("");
        }));
        routes.put("blocks/blocks-lists", signedIn(this::blocks));
        routes.put("blocks/blocks-del", signedIn((m, p) -> {
            JSONArray blocks = m.info.getJSONArray("blocks");
            if (blocks == null || !blocks.remove(p.get("blackid"))) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "This member is not on your blocked list");
            }
            return new StandInServer.Reply("200", "Unblocked", "");
        }));
        routes.put("user/logout", signedIn((m, p) -> {
            String reason = p.get("content");
            if (reason == null || reason.trim().isEmpty()) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Please choose a reason");
            }
            m.closed = true;
            m.token = null;
            m.info.put("close_reason", reason);
            return new StandInServer.Reply("200", "Your account has been closed", "");
        }));
    }

    private Function<Map<String, String>, StandInServer.Reply> signedIn(
            BiFunction<Store.Member, Map<String, String>, StandInServer.Reply> then) {
        return p -> {
            Store.Member m = server.signedIn(p);
            return m == null || m.closed ? StandInServer.Reply.fail("10110", "Please log in again") : then.apply(m, p);
        };
    }

    private StandInServer.Reply addOrder(Store.Member m, Map<String, String> p) {
        String product = p.get("product_id");
        if (product == null || !PRODUCTS.containsKey(product) || !PRODUCTS.get(product).equals(p.get("order_type"))) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "No such product");
        }
        String payType = p.get("pay_type");
        if (!"google".equals(payType) && !"paymentwall".equals(payType)) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "No such payment method");
        }
        JSONObject order = new JSONObject(true);
        order.put("order_num", String.format("%s%06d", m.userid, nextOrder++));
        order.put("userid", m.userid);
        order.put("product_id", product);
        order.put("pay_type", payType);
        order.put("paid", false);
        orders.put(order.getString("order_num"), order);
        JSONObject data = new JSONObject(true);
        data.put("order_num", order.getString("order_num"));
        data.put("paymentwall_url", "paymentwall".equals(payType)
                ? server.apiHost() + "order/paymentwall?order_num=" + order.getString("order_num") : "");
        return StandInServer.Reply.ok(data);
    }

    private StandInServer.Reply orderStatus(Store.Member m, Map<String, String> p) {
        JSONObject order = orders.get(p.get("order_num"));
        if (order == null || !m.userid.equals(order.getString("userid"))) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "No such order");
        }
        // 104 is a code that the app passes over silently while it asks again.
        return order.getBooleanValue("paid") ? StandInServer.Reply.ok("")
                : StandInServer.Reply.fail("104", "The order is not paid");
    }

    /** A Google Play purchase can't be verified here (no Play service), so the order stays unpaid. */
    private StandInServer.Reply googleCheck(Map<String, String> p) {
        if (!orders.containsKey(p.get("order_num"))) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "No such order");
        }
        return StandInServer.Reply.fail(StandInServer.FAIL, "The purchase could not be verified");
    }

    private StandInServer.Reply report(Store.Member m, Map<String, String> p) {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Please describe the problem");
        }
        JSONObject item = new JSONObject(true);
        item.put("type", p.get("type"));
        item.put("content", content);
        item.put("contact", p.get("contact"));
        item.put("img", p.get("img"));
        item.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        // kept with the member who sent it, under info "feedback"
        JSONArray sent = m.info.getJSONArray("feedback");
        if (sent == null) {
            sent = new JSONArray();
            m.info.put("feedback", sent);
        }
        sent.add(item);
        return new StandInServer.Reply("200", "Thank you for your feedback", "");
    }

    /** The members in info "blocks" (a list of userids), ten a page. */
    private StandInServer.Reply blocks(Store.Member m, Map<String, String> p) {
        JSONArray blocks = m.info.getJSONArray("blocks");
        int page = p.get("page") == null ? 1 : Math.max(1, Integer.parseInt(p.get("page")));
        JSONArray lists = new JSONArray();
        for (int i = (page - 1) * 10; blocks != null && i < Math.min(blocks.size(), page * 10); i++) {
            Store.Member b = byUserid(blocks.getString(i));
            if (b == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("blackid", Integer.parseInt(b.userid));
            row.put("userid", b.userid);
            row.put("im_name", b.imName);
            for (String k : new String[]{"face", "username", "age", "constell", "income"}) {
                row.put(k, b.get(k, ""));
            }
            lists.add(row);
        }
        JSONObject data = new JSONObject(true);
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
}
