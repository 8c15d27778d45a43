/*
 * Adds the stored user token as a cookie header to each outgoing OkHttp request, then passes the
 * request down the chain.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp3一个自动添加token的拦截器
 *
 */

public final class TokenInterceptor implements Interceptor {

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		SpHelper spHelper = SpHelper.getInstance();
		String token = spHelper.getString("user_token");
		Request.Builder builder = chain.request().newBuilder();

		// A null or empty token sends the request unchanged, without either header.
		if (!TextUtils.isEmpty(token)) {
			builder.addHeader("Cookie", "token=" + token);
			builder.addHeader("X-Requested-With", "XMLHttpRequest");
		}
		return chain.proceed(builder.build());
	}

}
