package app.network;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import prefs.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import en.b0_2;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import java.util.List;

import jo.h_2;

import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApiClient
{
    public Retrofit retrofit;

    public BaseApiClient() {
        super();
        // Development mode switches to the test service
        final SharedPreferences preferences = AppPrefs.preferences;
        // With no preferences loaded yet, the production service is used.
        String baseUrl = (preferences != null ? preferences.getBoolean("pref_is_development_mode_enabled", false) : false)
                ? "https://testservice.childcare.example/Service.svc/" : "https://service.childcare.example/Service.svc/";
        // A non-empty eikoh.service.url system property (set by the tests and the start command)
        // replaces both, pointing the app at a local stand-in service.
        final String serviceUrl = System.getProperty("eikoh.service.url");
        if (serviceUrl != null && !serviceUrl.isEmpty()) baseUrl = serviceUrl;
        // Lenient parsing accepts malformed JSON from the service, and HTML characters in request
        // bodies are sent unescaped.
        final Gson gson = new GsonBuilder().disableHtmlEscaping().setLenient().create();
        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        final OkHttpClient.Builder ab = new OkHttpClient.Builder();
        ab.addInterceptor(httpLoggingInterceptor);
        // The logging interceptor is added first, so it sees the request before the JSON header is
        // attached.
        ab.addInterceptor(new HeaderInterceptor());
        // The outside sites that RxApiService names by their absolute addresses (the early-years
        // news posts, the ISBN book lookup, the video channel's feed) are read from the base address
        // that a non-empty system property gives, as eikoh.service.url does for the service.
        ab.addInterceptor(chain -> {
            final HttpUrl url = chain.request().url();
            final String base = System.getProperty("news.example".equals(url.host()) ? "eikoh.news.feed.url"
                    : "openlibrary.org".equals(url.host()) ? "eikoh.books.url"
                    : "www.youtube.com".equals(url.host()) ? "eikoh.video.feed.url" : "-");
            return chain.proceed(base == null || base.isEmpty() ? chain.request() : chain.request().newBuilder()
                    .url(HttpUrl.get(base + url.encodedPath().substring(1)).newBuilder().encodedQuery(url.encodedQuery()).build()).build());
        });
        final OkHttpClient retrofit2_OkHttpClient = ab.build();
        final HttpUrl retrofit2_HttpUrl = HttpUrl.get(baseUrl);
        final List<String> pathSegments = retrofit2_HttpUrl.pathSegments();
        // A base URL ending in "/" has an empty last path segment, so relative endpoint paths
        // resolve under Service.svc rather than replacing it.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + retrofit2_HttpUrl);
        }
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        // Raw bodies (b0_2) are read before Gson can claim every type; h_2 adapts calls to the
        // app's call and Rx types. Callbacks run on the main thread, as on a device.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        this.retrofit = new Retrofit.Builder().client(retrofit2_OkHttpClient).baseUrl(retrofit2_HttpUrl).callbackExecutor(mainThread::post)
                .addConverterFactory(new b0_2.Factory()).addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new h_2()).build();
    }
}
