/*
 * Opens a new connection for every call, streams the UTF-8 body with the caller's headers, then
 * buffers the whole reply and decodes it as UTF-8. resolve() runs on each URL first, so callers
 * keep passing the service's usual URLs whatever host answers.
 */
package com.caltelio.application.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import com.caltelio.application.utils.Utils;

/**
 * Posts a SOAP request and returns the reply body, for HTTP 500 too, since the service sends its
 * faults that way. The system property service.baseUrl (for example http://127.0.0.1:8080), when
 * set, replaces the scheme and host of the service's URLs and keeps their path.
 */
public class HttpService {

	public static final String BASE_URL_PROPERTY = "service.baseUrl";

	public String postData(String url, Map<String, String> headers, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
		// Encoded first so that the fixed length set below is the byte count, which is larger than
		// the character count for non-ASCII text.
		byte[] bytes = body.getBytes("UTF-8");
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setConnectTimeout(Utils.TIMEOUT);
		conn.setReadTimeout(Utils.TIMEOUT);
		for (Map.Entry<String, String> header : headers.entrySet()) {
			// Host and Content-Length are the connection's own; the caller's length counts chars.
			if (!header.getKey().equalsIgnoreCase("Host")
					&& !header.getKey().equalsIgnoreCase("Content-Length")) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		conn.setFixedLengthStreamingMode(bytes.length);
		OutputStream out = conn.getOutputStream();
		out.write(bytes);
		out.close();
		int status = conn.getResponseCode();
		// Any other error status makes getInputStream throw an IOException, which reaches the
		// caller in place of a reply.
		InputStream in = status == HttpURLConnection.HTTP_INTERNAL_ERROR ? conn.getErrorStream()
				: conn.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;) {
			reply.write(buf, 0, n);
		}
		in.close();
		conn.disconnect();
		return reply.toString("UTF-8");
	}

	static String resolve(String url) {
		String base = System.getProperty(BASE_URL_PROPERTY);
		if (base == null || base.length() == 0) {
			return url;
		}
		// The path begins at the first slash after "://". The base drops its trailing slashes and
		// takes that path, so /WebServices/OpasService.asmx moves under the base's host, while a
		// URL with no path gives the bare base.
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return base.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
	}
}
