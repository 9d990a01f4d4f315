package com.dorvorix.stubserver;

import com.google.gson.JsonObject;

/**
 * Login: checks loginName and password against the "users" collection and opens a session.
 */
class UserEndpoints {

    static void register(StubServer server) {
        server.route("/user/login.do", request -> {
            String loginName = request.param("loginName");
            String password = request.param("password");
            JsonObject user = server.getStore().find("users", "loginName", loginName);
            if (user == null || !user.get("password").getAsString().equals(password)) {
                return StubServer.fail("用户名或密码错误");
            }
            request.setHeader("Set-Cookie", server.openSession(user) + "; Path=/");
            JsonObject data = user.deepCopy();
            data.remove("password");
            return StubServer.ok("data", data);
        });
    }
}
