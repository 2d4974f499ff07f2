/*
 * Sends one HTTP request carrying a map of text parameters and returns the response body decoded
 * as UTF-8. The parameters become one URL-encoded query. When the method is "post" in any letter
 * case, they go in the request body as form data. For any other method they are appended to the
 * URL. Both timeouts are 10 seconds, and the connection is disconnected whether the call returns
 * or throws.
 */
package com.fxlib.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class FJHttp {
    /**
     * 发送HTTP请求，post时参数以表单形式放在请求体中，否则拼在url后；返回响应体，失败时抛出异常
     */
    public static String request(String url, Map<String, String> params, String method) throws Exception {
        // Builds "k1=v1&k2=v2" with each key and value UTF-8 percent-encoded, in the map's
        // iteration order. A null value is sent as the text null, and an empty map gives an empty
        // query.
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        boolean post = "post".equalsIgnoreCase(method);
        HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod(method.toUpperCase());
        try {
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            // HttpURLConnection throws an IOException here for an error status such as 400, so the
            // caller sees a failure rather than the error body.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
