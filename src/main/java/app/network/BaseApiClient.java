package app.network;

import android.content.SharedPreferences;

import app.analytics.JsonHelper;
import app.prefs.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import io.BuiltInConverters;
import io.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import io.OptionalConverterFactory;
import io.Platform;
import io.Retrofit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import jo.h_2;

import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApiClient
{
    public Retrofit retrofit;

    public BaseApiClient() {
        super();
        // Development mode switches to the test service
        final SharedPreferences preferences = AppPrefs.sharedPreferences;
        // With no preferences loaded yet, the production service is used.
        final String baseUrl = (preferences != null ? preferences.getBoolean("pref_is_development_mode_enabled", false) : false)
                ? "https://testservice.childcare.example/Service.svc/" : "https://service.childcare.example/Service.svc/";
        // Lenient parsing accepts malformed JSON from the service, and HTML characters in request
        // bodies are sent unescaped.
        final Gson gson = new GsonBuilder().disableHtmlEscaping().setLenient().create();
        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new JsonHelper());
        httpLoggingInterceptor.level = 4;
        final OkHttpClient.Builder ab = new OkHttpClient.Builder();
        ab.interceptors.add(httpLoggingInterceptor);
        // The logging interceptor is added first, so it sees the request before the JSON header is
        // attached.
        ab.interceptors.add(new HeaderInterceptor());
        final OkHttpClient retrofit2_OkHttpClient = new OkHttpClient(ab);
        final Platform c = Platform.PLATFORM;
        final ArrayList list = new ArrayList();
        final ArrayList list2 = new ArrayList();
        final HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
        httpUrlBuilder.parse$okhttp(null, baseUrl);
        final HttpUrl retrofit2_HttpUrl = httpUrlBuilder.build();
        final List<String> pathSegments = retrofit2_HttpUrl.pathSegments;
        // A base URL ending in "/" has an empty last path segment, so relative endpoint paths
        // resolve under Service.svc rather than replacing it.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + retrofit2_HttpUrl);
        }
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        list.add(new GsonConverterFactory(gson));
        list2.add(new h_2());
        final Executor i = c.defaultCallbackExecutor();
        final ArrayList j = new ArrayList(list2);
        final DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(i);
        // Custom adapter factories in list2 come first, ahead of the platform defaults, so they
        // are consulted before the default call adapter.
        j.addAll(c.hasJava8Types
                ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // Capacity covers the built-in converters, the Gson factory and, with Java 8 types, the
        // Optional factory.
        final ArrayList list5 = new ArrayList(list.size() + 1 + (c.hasJava8Types ? 1 : 0));
        // Built-in converters go first so they handle their own types before Gson can claim every
        // type; Optional support comes last.
        list5.add(new BuiltInConverters());
        list5.addAll(list);
        list5.addAll(c.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
        // Both factory lists are wrapped as unmodifiable, so the Retrofit instance cannot change
        // them later.
        this.retrofit = new Retrofit(retrofit2_OkHttpClient, retrofit2_HttpUrl, Collections.unmodifiableList(list5), Collections.unmodifiableList(j), i);
    }
}
