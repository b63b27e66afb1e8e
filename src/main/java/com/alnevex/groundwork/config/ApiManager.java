/*
 * Builds Retrofit proxies of ApiManagerService in two ways. getInstance lazily makes one shared
 * proxy through resetApp, which builds a body-logging OkHttpClient with 120-second timeouts plus
 * an RxJava call adapter. Each ApiManager object instead runs init, which calls resetApp to
 * refresh the static client and then wraps that client in its own Retrofit for getServer.
 */
package com.alnevex.groundwork.config;

import android.content.Context;
import android.util.Log;

import com.alnevex.groundwork.app.base.URLHelper;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {


    /**
     * Seconds, applied alike to the connect, read and write timeouts.
     */
    private static long mTimeOut = 120L;
    private Retrofit mRetrofit;
    GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());


    private Context mCntext;
    private ApiManager instance = null;

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a
     * half-published proxy.
     */
    private static volatile ApiManagerService apiManagerService = null;
    /**
     * Replaced on every resetApp call; Retrofits built earlier keep the client they were given.
     */
    static OkHttpClient client = null;


    public ApiManager(Context context)
    {
        this.mCntext = context;
        init();
    }

    /*
     *获取ApiManagerService实例
     * */
    public static ApiManagerService getInstance()
    {
        if ( apiManagerService == null )
        {
            synchronized ( ApiManager.class )
            {
                // Rechecked under the lock so two threads that both pass the first check build
                // only one proxy.
                if ( apiManagerService == null )
                {
                    apiManagerService = resetApp();
                }
            }
        }
        // 返回实例
        return apiManagerService;
    }


    /**
     * resetApp must run first because it sets client, which stays null until some resetApp call
     * has happened.
     */
    void init(){
        resetApp();
        mRetrofit = new Retrofit.Builder().client(client).addConverterFactory(factory).baseUrl(URLHelper.INSTANT_BASE_URL).build();
    }



    static ApiManagerService resetApp() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger(){
            @Override
            public void log(String message) {
                // 隐藏密码和验证码
                String safeMessage = message == null ? null
                        : message.replaceAll("(password|verifyCode)=[^&\\s]*", "$1=***");
                // For example, a line ending in mobile=m&password=abc&x=1 is logged as
                // mobile=m&password=***&x=1.
                Log.w("RetrofitLog","retrofitBack = "+safeMessage);
            }
        });

        //Set httpLoggingInterceptor Level
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
                .connectTimeout(mTimeOut, TimeUnit.SECONDS)
                .readTimeout(mTimeOut, TimeUnit.SECONDS)
                .writeTimeout(mTimeOut, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())// 需要配合Rxjava
                .baseUrl(URLHelper.INSTANT_BASE_URL)
                .build();

        return retrofit.create(ApiManagerService.class);
    }



    /**
     * Each call makes a new proxy on the Retrofit built in init.
     */
    public ApiManagerService getServer(){
        return mRetrofit.create(ApiManagerService.class);
    }



}
