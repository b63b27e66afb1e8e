/*
 * Builds a Retrofit on the base URL with an RxJava call adapter and the given converter, Gson by
 * default. Each call makes a new OkHttpClient with logging and 120-second timeouts. Every client
 * shares one static cookie store, so cookies that a response sets are sent on later requests from
 * any Retrofit built here.
 */
package com.alnevex.groundwork.app.base;

import com.alnevex.groundwork.utils.LogHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit behind ManagerFactory's services, on URLHelper.BASE_URL.
 */
public class RetrofitFactory {

    /**
     * Seconds; the same value is used for the connect, read and write timeouts.
     */
    private static final long TIME_OUT = 120L;
    /**
     * Static so cookies outlive the separate clients built on each call; the store is in memory,
     * so it is lost with the process.
     */
    private static final CookieStore cookieStore = new MemoryCookieStore();

    public static Retrofit getRetrofit() {
        return getRetrofit(GsonConverterFactory.create());
    }

    public static Retrofit getRetrofit(Converter.Factory factory) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogHelper.e(message);
            }
        });
        // BASIC logs only the request and response lines, with code, size and timing; it logs no
        // headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.add(url, cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return cookieStore.get(url);
                    }
                })
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder().client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(URLHelper.BASE_URL)
                .build();
    }
}
