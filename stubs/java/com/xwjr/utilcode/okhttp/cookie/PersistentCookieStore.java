// 替代 com.xwjr.utilcode.okhttp.cookie.PersistentCookieStore（作者的网络库，无处可得）：Cookie 存在 SharedPreferences 中，重启后登录仍在
package com.xwjr.utilcode.okhttp.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }

    // 按 Cookie 名保存（值为 域名\nSet-Cookie 串），各接口域名共用一次登录；已过期的即删除
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() <= System.currentTimeMillis()) {
                editor.remove(cookie.name());
            } else {
                editor.putString(cookie.name(), cookie.domain() + "\n" + cookie);
            }
        }
        editor.commit();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return getCookies();
    }

    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String value = String.valueOf(entry.getValue());
            int split = value.indexOf('\n');
            Cookie cookie = Cookie.parse(HttpUrl.get("http://" + value.substring(0, split) + "/"), value.substring(split + 1));
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    // 退出登录：清除全部 Cookie
    public void removeAll() {
        prefs.edit().clear().commit();
    }
}
