/*
 * Downloads a URL to a file with OkHttp and reports percent progress, completion or failure to a
 * listener. get() lazily creates one shared instance whose single client serves every call, while
 * the public constructor builds independent ones. download() first makes a blocking request and
 * closes its response, then enqueues the same request. The enqueued response is streamed to disk
 * on OkHttp's callback thread, so listener methods run off the main thread.
 */
package com.dorrezo.project.cooperative.system.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    /**
     * Created by the first get() call; later calls return the same instance.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url          下载连接
     * @param destFileDir  下载的文件储存目录
     * @param destFileName 下载文件名称
     * @param listener     下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        // 先同步请求一次，结果未被使用
        Request request = new Request.Builder().url(url).build();
        // This blocking call runs on the caller's thread and waits until the response arrives; an
        // IOException is printed and the download below still starts.
        OkHttpClient client = okHttpClient;
        try {
            Call call = client.newCall(request);
            call.execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // 异步请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int len;
                FileOutputStream fos = null;
                byte[] buf = new byte[2048];
                InputStream is = null;
                // 储存下载文件的目录
                File file = new File(destFileDir);
                // mkdirs' result is not checked; if the directory cannot be made, the
                // FileOutputStream constructor throws inside the try, and that reaches
                // onDownloadFailed.
                if (!file.exists()) {
                    file.mkdirs();
                }
                File downfile = new File(file, destFileName);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws here, after the stream was opened, so the finally
                    // block still closes it and onDownloadFailed receives the status code.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(downfile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // contentLength() is -1 when the size is unknown, and then no progress is
                        // reported. Otherwise it fires per 2048-byte chunk and may repeat a value,
                        // e.g. 512 of 2048 bytes gives 512 * 1.0f / 2048 * 100 = 25.
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(downfile);
                } catch (Exception e) {
                    // Any exception in the try lands here, including one thrown by the listener's
                    // own onDownloading or onDownloadSuccess.
                    listener.onDownloadFailed(e);
                } finally {
                    // Close errors are ignored, so they never reach the listener.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    /**
     * Implemented by callers of download(); all three methods are called on OkHttp's background
     * thread.
     */
    public interface OnDownloadListener {

        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
