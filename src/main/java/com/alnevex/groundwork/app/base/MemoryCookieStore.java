/*
 * In-memory cookie store keyed by host. add merges new cookies into the host's list and replaces
 * same-named ones. get returns the live list and creates an empty one on a miss.
 */
package com.alnevex.groundwork.app.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {

    /**
     * The key is uri.host(), so every path and port on one host shares a single list.
     */
    private final HashMap<String, List<Cookie>> allCookies = new HashMap<String, List<Cookie>>();

    @Override
    public void add(HttpUrl uri, List<Cookie> cookies) {
        List<Cookie> oldCookies = this.allCookies.get(uri.host());
        if (oldCookies != null) {
            // Drop stored cookies that share a name with a new one
            Iterator<Cookie> itNew = cookies.iterator();
            while (itNew.hasNext()) {
                String newName = itNew.next().name();
                Iterator<Cookie> itOld = oldCookies.iterator();
                while (newName != null && itOld.hasNext()) {
                    String oldName = itOld.next().name();
                    if (oldName != null && newName.equals(oldName)) {
                        itOld.remove();
                    }
                }
            }
            oldCookies.addAll(cookies);
        } else {
            // The caller's own list is stored, so later merges modify that list.
            this.allCookies.put(uri.host(), cookies);
        }
    }

    @Override
    public List<Cookie> get(HttpUrl uri) {
        // The returned list is the stored one, so caller changes alter the store.
        List<Cookie> cookieList = allCookies.get(uri.host());
        if (cookieList == null) {
            cookieList = new ArrayList<Cookie>();
            this.allCookies.put(uri.host(), cookieList);
        }
        return cookieList;
    }

    @Override
    public boolean removeAll() {
        allCookies.clear();
        return true;
    }

    @Override
    public List<Cookie> getCookies() {
        // Builds a fresh flattened list across all hosts, so changing it leaves the store
        // untouched.
        List<Cookie> lists = new ArrayList<Cookie>();
        Set<String> keys = allCookies.keySet();
        for (String key : keys) {
            lists.addAll(allCookies.get(key));
        }
        return lists;
    }

    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        List<Cookie> cookies = allCookies.get(uri.host());
        if (cookie != null && cookies != null) {
            // Matches by Cookie equality, which compares the cookie's fields.
            return cookies.remove(cookie);
        }
        return false;
    }

}
