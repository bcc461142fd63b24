/*
 * Builds an HttpURLConnection with a 10 s connect timeout and a 30 s read timeout, switching to
 * POST on request. The connection is returned unopened, so callers can add headers before
 * connect().
 */
package com.brinevik.component.download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP连接管理类
 */
public class HttpManager {
	/** 连接超时，默认10秒 */
	public static final int CONNECT_TIMEOUT = 10 * 1000;

	/** 读取数据超时，默认30秒 */
	public static final int READ_TIMEOUT = 30 * 1000;

	/**
	 * 创建HTTPURLConnection连接
	 * 
	 * @param urlStr
	 * @param isPost
	 * @return
	 */
	public static HttpURLConnection createConnection(String urlStr, boolean isPost) throws IOException {
		URL url = new URL(urlStr);
		// 建立http连接
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Without isPost the request keeps HttpURLConnection's default method, GET.
		if (isPost) {
			conn.setRequestMethod("POST");
		}

		// 请求超时
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		// 读取超时
		conn.setReadTimeout(READ_TIMEOUT);
		return conn;
	}

}
