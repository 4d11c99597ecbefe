/*
 * Builds full image and contract-download URLs by putting the peer id and the current user's
 * session id in front of a relative path.
 */
package com.dalrivia.electronics.http;

import com.dalrivia.electronics.manage.PeeridManager;
import com.dalrivia.electronics.manage.UserManage;

public class URL {
    public static String domain = "rental.example";

    /**
     * 根据图片path获取全路径
     */
    public static String imageUrl(String path) {
        return "https://img.rental.example/" + PeeridManager.getPeerId() + "/" + UserManage.getCurrentUser().getSessionid() + "/" + path;
    }

    public static String downloadUrl(String filePath) {
        return "https://contract.rental.example/download/" + PeeridManager.getPeerId() + "/" + UserManage.getCurrentUser().getSessionid() + "/"
                + filePath;
    }
}
