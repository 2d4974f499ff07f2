/*
 * Process-wide map from an ad unit id to a loaded ad object, used through static methods. A later
 * setKey for the same id replaces the earlier entry, and getKey returns null for an id never
 * stored.
 */
package com.games.gp.sdks.ad.channel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内的广告缓存，加载好的广告按广告位id存取
 */
public class Redis {
    private static final ConcurrentHashMap<String, Object> mCache = new ConcurrentHashMap<String, Object>();

    public static void setKey(String key, Object value) {
        mCache.put(key, value);
    }

    public static Object getKey(String key) {
        return mCache.get(key);
    }
}
