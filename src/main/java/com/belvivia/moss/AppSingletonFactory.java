/*
 * Builds one of three app-wide objects each time it is invoked, chosen by the kind given to the
 * constructor: an OkHttp client with the app's interceptors, a Coil disk cache for images, or a
 * Coil memory cache. Each call creates a new instance. The app's debug flag and cache directory
 * are read at call time.
 */
package com.belvivia.moss;

import com.belvivia.moss.sdk.net.http.CryptoInterceptor;
import com.belvivia.moss.sdk.net.http.HeaderInterceptor;

import java.util.ArrayList;
import java.util.List;

import coil.disk.DiskCache;
import coil.memory.MemoryCache;

import kotlin.jvm.functions.Function0;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Path;

public final class AppSingletonFactory implements Function0 {
    // 0: HTTP client, 1: image disk cache, otherwise: image memory cache
    public final int kind;
    public final App app;

    public AppSingletonFactory(App app, int i) {
        this.kind = i;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ArrayList builderAction = App.entries;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                CryptoInterceptor acceptGroupTransferContinuation = new CryptoInterceptor();
                // Adding to the builder's interceptor list directly does the same as
                // addInterceptor. OkHttp runs application interceptors in the order they were
                // added, so CryptoInterceptor is the outermost.
                List<Interceptor> addInterceptor = builder.getInterceptors$okhttp();
                addInterceptor.add(acceptGroupTransferContinuation);
                if (this.app.debugMode) {
                    HeaderInterceptor headerInterceptor = new HeaderInterceptor();
                    List<Interceptor> addInterceptor2 = builder.getInterceptors$okhttp();
                    addInterceptor2.add(headerInterceptor);
                    // Because it is added last, the BODY-level logger sees requests after
                    // CryptoInterceptor and HeaderInterceptor have run, and responses before they
                    // run; moving it changes what it logs.
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    List<Interceptor> addInterceptor3 = builder.getInterceptors$okhttp();
                    addInterceptor3.add(httpLoggingInterceptor);
                }
                return new OkHttpClient(builder);
            case 1:
                ArrayList builderAction2 = App.entries;
                DiskCache.Builder newBuilder = new DiskCache.Builder();
                String separator = Path.DIRECTORY_SEPARATOR;
                newBuilder.directory(Path.Companion.get(this.app.getCacheDir() + "/image_cache", false));
                // The cap is a fixed byte size rather than a share of free disk space: 1048576000
                // = 1000 × 1048576 bytes, or 1000 MiB.
                newBuilder.maxSizePercent(0.0d);
                newBuilder.maxSizeBytes(1048576000L);
                return newBuilder.build();
            default:
                ArrayList builderAction3 = App.entries;
                MemoryCache.Builder memoryBuilder = new MemoryCache.Builder(this.app);
                // Coil sizes this cache as a quarter of the app's available memory.
                memoryBuilder.maxSizePercent(0.25d);
                return memoryBuilder.build();
        }
    }
}
