package com.galrera.comuteparent.networks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance for the school's server. Its base URL is a setting: the system
 * property "comute.baseUrl" when it is set, else this machine's server. Callbacks run on the main
 * thread, since they update the screens.
 */
public class RestClient {

    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty("comute.baseUrl", DEFAULT_BASE_URL);
        // The instance is rebuilt whenever the property has changed since the last build.
        // Instances already handed out keep the old URL.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            // Connect, read and write each time out after 60 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL whose path does not end in "/", so the property needs
            // the trailing slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        // Posting to the main looper's Handler runs every callback on the UI
                        // thread.
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
