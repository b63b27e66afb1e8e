/*
 * Lazily created singleton that caches Retrofit service proxies by interface class name. The first
 * request for a class builds the proxy from RetrofitFactory, and every later request returns the
 * cached instance.
 */
package com.alnevex.groundwork.app.base;

import java.util.HashMap;

import retrofit2.Converter;

public class ManagerFactory {

    private static ManagerFactory factory;
    private static HashMap<String, Object> serviceMap = new HashMap<>();

    public static ManagerFactory getFactory() {
        if (factory == null) {
            synchronized (ManagerFactory.class) {
                if (factory == null) {
                    factory = new ManagerFactory();
                }
            }
        }
        return factory;
    }

    public <T> T getManager(Class<T> clz) {
        T t = (T) serviceMap.get(clz.getName());
        if (t == null) {
            t = RetrofitFactory.getRetrofit().create(clz);
            serviceMap.put(clz.getName(), t);
        }
        return t;
    }

    /**
     * The cache key ignores the converter, so if clz was created earlier the stored proxy is
     * returned and factory goes unused.
     */
    public <T> T getManager(Class<T> clz, Converter.Factory factory) {
        T t = (T) serviceMap.get(clz.getName());
        if (t == null) {
            t = RetrofitFactory.getRetrofit(factory).create(clz);
            serviceMap.put(clz.getName(), t);
        }
        return t;
    }

}
