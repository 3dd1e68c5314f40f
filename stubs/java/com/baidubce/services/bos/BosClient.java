// Stand-in for the maker's cloud storage SDK (BOS client, com.baidubce). Instead of the BOS endpoint
// it sends objects to the app's configured server (BaseUrlUtils), which stores them under
// files/<bucket>/<key> and answers with the url that serves them back.
package com.baidubce.services.bos;

import com.baidu.hatch.utils.BaseUrlUtils;
import com.baidubce.services.bos.model.PutObjectResponse;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BosClient {
    private final BosClientConfiguration config;
    private final OkHttpClient client;

    public BosClient(BosClientConfiguration config) {
        this.config = config;
        client = new OkHttpClient.Builder()
                .readTimeout(config.socketTimeoutInMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(config.socketTimeoutInMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    /** Sends the file, retrying failures as the retry policy says. */
    public PutObjectResponse putObject(String bucketName, String key, File file) {
        Request request = new Request.Builder()
                .url(BaseUrlUtils.Companion.getMInstance().getUrl() + "files/" + bucketName + "/" + key)
                .put(RequestBody.create(file, null))
                .build();
        for (int attempt = 0; ; attempt++) {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("upload failed: " + response.code());
                }
                return new PutObjectResponse(response.body().string());
            } catch (IOException e) {
                if (attempt >= config.retryPolicy.maxErrorRetry) {
                    throw new UncheckedIOException(e);
                }
                try {
                    Thread.sleep(config.retryPolicy.delayInMillis);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw new UncheckedIOException(e);
                }
            }
        }
    }
}
