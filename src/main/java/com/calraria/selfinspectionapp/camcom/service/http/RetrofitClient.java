/*
 * Builds Retrofit instances for two services, each with a fresh OkHttpClient and Gson conversion.
 * getUnsafeClient chooses its HTTP builder by trying an SSL-protocol context first, then a TLSv1.2
 * context, then a plain builder. Both context builders use the platform's default trust managers,
 * and every path ends with ten-minute connect, read and write timeouts plus a logging interceptor.
 * Each failure is logged and written to a text file, then turned into a null return so the next
 * option is tried.
 */
package com.calraria.selfinspectionapp.camcom.service.http;

import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.ServerSetting;
import com.calraria.selfinspectionapp.utilities.Utility;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit getAIClient() {
        // Each call creates a new Retrofit and a new OkHttpClient, so nothing is shared between
        // calls. The base URL ends in a slash, which Retrofit requires.
        return new Retrofit.Builder()
                .baseUrl(ServerSetting.url("https://ai-upload.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(getUnsafeClient().build())
                .build();
    }

    public static Retrofit getHEClient() {
        return new Retrofit.Builder()
                .baseUrl(ServerSetting.url("https://inspection.example/SelfInspectionAI/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(getUnsafeClient().build())
                .build();
    }

    public static OkHttpClient.Builder getUnsafeClient() {
        // No level is set here, so the interceptor runs at its library default.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        try {
            // Both candidates are built before the check, so the TLS builder is also created, and
            // any failure logged, even when the SSL one succeeds.
            OkHttpClient.Builder ssl = getUnsafeOkHttpClientSSL();
            OkHttpClient.Builder tls = getUnsafeOkHttpClientTLS();
            // Example: if the SSL context call throws, ssl is null and the TLSv1.2 builder is
            // used; if both are null, the plain builder is used.
            if (ssl != null)
                return ssl.addInterceptor(loggingInterceptor);
            else if (tls != null)
                return tls.addInterceptor(loggingInterceptor);
            else
                return loadDefaultBuilder().addInterceptor(loggingInterceptor);
        } catch (Exception e) {
            // Reached only by exceptions escaping the helper calls or addInterceptor, since each
            // helper catches its own; returning the plain builder still gives callers a client.
            LogUtils.logE("CAMCOM_Log: ->", e);
            Utility.storeLogInTextFile("CAMCOM_Log: -> getUnsafeClient: " + e.toString());
            return loadDefaultBuilder().addInterceptor(loggingInterceptor);
        }

    }

    public static OkHttpClient.Builder getUnsafeOkHttpClientSSL() {
        try {
            // Use the platform's default trust managers for certificate validation
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // The platform's security provider resolves the "SSL" protocol name; if it is
            // unavailable, getInstance throws and this method returns null.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Assumes the first default trust manager is an X509TrustManager; if the cast fails,
            // the catch returns null and getUnsafeClient moves to the next option.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            // These are the same three ten-minute timeouts as in the other builders, so a stalled
            // call can wait up to ten minutes per phase.
            builder.connectTimeout(10, TimeUnit.MINUTES);
            builder.readTimeout(10, TimeUnit.MINUTES);
            builder.writeTimeout(10, TimeUnit.MINUTES);
            return builder;
        } catch (Exception e) {
            LogUtils.logE("CAMCOM_Log: ->", e);
            Utility.storeLogInTextFile("CAMCOM_Log: -> getUnsafeOkHttpClient: " + e.toString());
            return null;
        }
    }

    public static OkHttpClient.Builder getUnsafeOkHttpClientTLS() {
        try {
            // Use the platform's default trust managers for certificate validation
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // Requests TLSv1.2 by name; a provider without it throws here, and null is returned.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.connectTimeout(10, TimeUnit.MINUTES);
            builder.readTimeout(10, TimeUnit.MINUTES);
            builder.writeTimeout(10, TimeUnit.MINUTES);
            return builder;
        } catch (Exception e) {
            LogUtils.logE("CAMCOM_Log: ->", e);
            Utility.storeLogInTextFile("CAMCOM_Log: -> getUnsafeOkHttpClientTLS: " + e.toString());
            return null;
        }
    }

    /**
     * Fallback with no custom socket factory, which leaves OkHttp's built-in TLS settings in
     * place.
     */
    public static OkHttpClient.Builder loadDefaultBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.MINUTES);
        builder.readTimeout(10, TimeUnit.MINUTES);
        builder.writeTimeout(10, TimeUnit.MINUTES);
        return builder;
    }
}
