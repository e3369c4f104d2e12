/*
 * Lets a request choose its server through a "url_name" header. The header is stripped. Its first
 * value picks a base URL, using the application's URL type for every name but "tq". That base's
 * scheme, host and port then replace those of the request URL, while the path and query stay as
 * they were.
 */
package com.dorrezo.project.cooperative.system.http;

import com.dorrezo.project.cooperative.system.application.MyApplication;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeUrlInterceptor  implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        Request.Builder requestBuilder = request.newBuilder();

        // Requests without this header are sent unchanged.
        List<String> url_keys = request.headers("url_name");
        if (url_keys != null && url_keys.size() > 0) {
            //移除 header
            requestBuilder.removeHeader("url_name");

            HttpUrl httpUrl = null;

            // Only the first value is used if the header repeats.
            String header = url_keys.get(0);

            if ("test".equals(header)) {
                // URL type 1 selects the IP-and-port host; any other type selects the named host.
                if(MyApplication.getInstance().getUrlType() == 1){
                    httpUrl = HttpUrl.parse("http://203.0.113.10:8001/");
                }else {
                    httpUrl = HttpUrl.parse("http://gateway.example/");
                }
            }

            if ("system".equals(header)) {
                if(MyApplication.getInstance().getUrlType() == 1) {
                    httpUrl = HttpUrl.parse("http://203.0.113.20:9999/");
                }else {
                    httpUrl = HttpUrl.parse("http://system.example/");
                }
            }

            if ("tq".equals(header)) {
                // The weather host does not depend on the URL type.
                httpUrl = HttpUrl.parse("https://v0.yiketianqi.com/");
            }

            if ("InformatizationUrl".equals(header)) {
                if(MyApplication.getInstance().getUrlType() == 1) {
                    httpUrl = HttpUrl.parse("http://203.0.113.30:18013/");
                }else {
                    httpUrl = HttpUrl.parse("http://info.example/");
                }
            }

            // Only scheme, host and port are swapped. For example, a request for /api/list?page=2
            // keeps that path and query on the new host.
            HttpUrl newFullUrl = url
                    .newBuilder()
                    .scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .build();
            return chain.proceed(requestBuilder.url(newFullUrl).build());

        } else {
            return chain.proceed(request);
        }
    }
}
