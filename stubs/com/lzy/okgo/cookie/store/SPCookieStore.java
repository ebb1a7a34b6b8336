/* Stand-in for OkGo 3.x (not served by any registry): keeps cookies in SharedPreferences, one JSON array per host, until they expire. */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore implements CookieStore {
    private static final String PREFS = "okgo_cookie";

    private final SharedPreferences prefs;
    /** host -> (name|domain|path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            try {
                JSONArray array = new JSONArray(String.valueOf(e.getValue()));
                for (int i = 0; i < array.length(); i++) {
                    Cookie c = decode(array.getJSONObject(i));
                    hostCookies.put(key(c), c);
                }
            } catch (JSONException ignored) {
                // An unreadable entry is dropped.
            }
            cookies.put(e.getKey(), hostCookies);
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        long now = System.currentTimeMillis();
        for (Cookie c : newCookies) {
            // A cookie that is already expired deletes the stored one of the same name.
            if (c.expiresAt() < now) hostCookies.remove(key(c));
            else hostCookies.put(key(c), c);
        }
        persist(url.host(), hostCookies);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) return result;
        long now = System.currentTimeMillis();
        boolean changed = false;
        for (Iterator<Cookie> it = hostCookies.values().iterator(); it.hasNext(); ) {
            Cookie c = it.next();
            if (c.expiresAt() < now) {
                it.remove();
                changed = true;
            } else if (c.matches(url)) {
                result.add(c);
            }
        }
        if (changed) persist(url.host(), hostCookies);
        return result;
    }

    /**
     * This stub stores one JSON array per host under the host name; OkGo's SPCookieStore stores
     * each cookie serialized under its own prefixed key, so neither reads the other's saved
     * cookies.
     */
    private void persist(String host, Map<String, Cookie> hostCookies) {
        JSONArray array = new JSONArray();
        for (Cookie c : hostCookies.values()) array.put(encode(c));
        prefs.edit().putString(host, array.toString()).apply();
    }

    private static String key(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path();
    }

    private static JSONObject encode(Cookie c) {
        JSONObject o = new JSONObject();
        try {
            o.put("name", c.name()).put("value", c.value()).put("domain", c.domain()).put("path", c.path())
                    .put("expiresAt", c.expiresAt()).put("persistent", c.persistent()).put("secure", c.secure())
                    .put("httpOnly", c.httpOnly()).put("hostOnly", c.hostOnly());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static Cookie decode(JSONObject o) throws JSONException {
        Cookie.Builder b = new Cookie.Builder().name(o.getString("name")).value(o.getString("value")).path(o.getString("path"));
        if (o.getBoolean("hostOnly")) b.hostOnlyDomain(o.getString("domain"));
        else b.domain(o.getString("domain"));
        if (o.getBoolean("persistent")) b.expiresAt(o.getLong("expiresAt"));
        if (o.getBoolean("secure")) b.secure();
        if (o.getBoolean("httpOnly")) b.httpOnly();
        return b.build();
    }
}
