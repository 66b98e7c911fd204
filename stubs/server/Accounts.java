// Stand-in backend: sign-up, log-in and password reset endpoints (see StandInServer).
package server;

import java.util.Map;
import java.util.function.Function;

class Accounts {

    private final StandInServer server;
    private final Store store;

    Accounts(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Function<Map<String, String>, StandInServer.Reply>> routes) {
        routes.put("register/user/login-by-mobile", p -> login(store.byMobile(mobile(p)), p));
        routes.put("register/user/login-by-mail", p -> login(store.byEmail(p.get("email")), p));
        routes.put("sms/verify-code", this::sendSms);
        routes.put("sms/verify-code-world", this::sendSms);
        routes.put("basic/sendemail", p -> {
            String email = p.get("email");
            if (email == null || !email.contains("@")) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Invalid email address");
            }
            boolean known = store.byEmail(email) != null;
            if ("register".equals(p.get("code_type")) && known) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "This email is already registered");
            }
            if (!"register".equals(p.get("code_type")) && !known) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "This email is not registered");
            }
            store.sendCode(p.get("code_type"), email.toLowerCase());
            return new StandInServer.Reply("200", "The code has been sent", "");
        });
        routes.put("register/user/register-by-mobile", p -> {
            String mobile = mobile(p);
            if (!store.checkCode("register", mobile, p.get("verify_code"))) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Wrong verification code");
            }
            if (store.byMobile(mobile) != null) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "This mobile number is already registered");
            }
            Store.Member m = store.add("");
            m.mobile = mobile;
            m.regionCode = p.get("region_code");
            m.password = password(p);
            m.unfinished = true;
            store.codes.remove("register:" + mobile);
            // Empty data: the app keeps mobile and password for the profile it submits next.
            return StandInServer.Reply.ok("");
        });
        routes.put("verify/user/verify-by-mail", p -> {
            String email = p.get("email") == null ? "" : p.get("email").toLowerCase();
            if (!store.checkCode("register", email, p.get("verify_code"))) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "Wrong verification code");
            }
            if (store.byEmail(email) != null) {
                return StandInServer.Reply.fail(StandInServer.FAIL, "This email is already registered");
            }
            Store.Member m = store.add("");
            m.email = email;
            m.password = password(p);
            m.unfinished = true;
            store.codes.remove("register:" + email);
            return StandInServer.Reply.ok("");
        });
        routes.put("register/user/mobile-verify", p -> checkOnly(mobile(p), p));
        routes.put("register/user/mail-verify", p -> checkOnly(lower(p.get("mail")), p));
        routes.put("register/user/reset-password-by-mobile", p -> reset(store.byMobile(mobile(p)), mobile(p), p));
        routes.put("register/user/reset-password-by-mail", p -> reset(store.byEmail(p.get("mail")), lower(p.get("mail")), p));
    }

    private StandInServer.Reply login(Store.Member m, Map<String, String> p) {
        if (m == null || m.closed) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "This account does not exist");
        }
        if (!password(p).equals(m.password)) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Wrong password");
        }
        m.token = store.token();
        return StandInServer.Reply.ok(m.session());
    }

    private StandInServer.Reply sendSms(Map<String, String> p) {
        String mobile = mobile(p);
        String type = p.get("code_type");
        if (mobile.isEmpty()) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Please enter the mobile number");
        }
        boolean known = store.byMobile(mobile) != null;
        if ("register".equals(type) && known) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "This mobile number is already registered");
        }
        if ("reset-password-by-mobile".equals(type) && !known) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "This mobile number is not registered");
        }
        store.sendCode(type, mobile);
        return new StandInServer.Reply("200", "The code has been sent", "");
    }

    private StandInServer.Reply checkOnly(String target, Map<String, String> p) {
        if (!store.checkCode(p.get("code_type"), target, p.get("yzm"))) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Wrong verification code");
        }
        return StandInServer.Reply.ok("");
    }

    private StandInServer.Reply reset(Store.Member m, String target, Map<String, String> p) {
        if (m == null || !store.checkCode(p.get("code_type"), target, p.get("yzm"))) {
            return StandInServer.Reply.fail(StandInServer.FAIL, "Wrong verification code");
        }
        m.password = password(p);
        m.token = null;
        store.codes.remove(p.get("code_type") + ":" + target);
        return new StandInServer.Reply("200", "The password has been reset", "");
    }

    /** The app sends "*" as "%2a" in mobiles and passwords. */
    private static String mobile(Map<String, String> p) {
        return p.get("mobile") == null ? "" : p.get("mobile").replace("%2a", "*");
    }

    private static String password(Map<String, String> p) {
        return p.get("password") == null ? "" : p.get("password").replace("%2a", "*");
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }
}
