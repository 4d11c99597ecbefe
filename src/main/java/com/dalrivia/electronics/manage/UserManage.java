package com.dalrivia.electronics.manage;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.bean.User;

/**
 * 用户信息管理
 */

public class UserManage {

    /**
     * Loaded during class initialisation, so SPManager must already be initialised before
     * UserManage is first touched; otherwise the exception is caught and the user starts as null.
     */
    private static User currentUser = loadUser();

    /**
     * 登录用户信息
     */
    public static void setCurrentUser(User user) {
        if (user == null) return;
        // 将 user 使用 json 字符存到 preference
        SPManager.put("SPKEY_USER_JSON", JSON.toJSONString(user));
        // 保存 current user 的引用
        currentUser = user;
    }

    /**
     * 从 preference 加载 user 信息
     */
    private static User loadUser() {
        try {
            // The default "null" parses to a null User when nothing is stored, so a missing entry
            // and a parse failure both mean logged out.
            String userJson = SPManager.get("SPKEY_USER_JSON", "null");
            return JSON.parseObject(userJson, User.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取登录用户，没有则返回 new User()
     *
     * @return 用户对象
     */
    public static User getCurrentUser() {
        // A blank User is returned without being stored, so isLoggedIn() still reports false.
        if (currentUser == null) {
            return new User();
        }
        return currentUser;
    }

    /**
     * 是否登录
     *
     * @return 若用户存在则返回 true 否则 false
     */
    public static boolean isLoggedIn() {
        return currentUser != null;
    }

    /**
     * 清除登录用户
     */
    public static void clearUser() {
        currentUser = null;
        SPManager.remove2("SPKEY_USER_JSON");
    }
}
