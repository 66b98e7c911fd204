// Stand-in backend: the caller's region by IP address (see StandInServer).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.Function;

/**
 * basic/region-ip answers the country (guojia) and city of the caller's address. The stand-in
 * listens on the loopback address only, which lies in no country, so both come back empty and the
 * member picks the place by hand.
 */
class Regions {

    void register(Map<String, Function<Map<String, String>, StandInServer.Reply>> routes) {
        routes.put("basic/region-ip", p -> {
            JSONObject data = new JSONObject(true);
            data.put("guojia", "");
            data.put("city", "");
            return StandInServer.Reply.ok(data);
        });
    }
}
