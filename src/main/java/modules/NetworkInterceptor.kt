/*
 * Proceeds with the request unchanged and rewrites only the response headers. Failed responses
 * pass through untouched, so errors are never made cacheable. Being an object, one stateless
 * instance serves every client it is added to.
 */
package modules

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the cached client: makes every successful response cacheable for a
 * minute, whatever the server said, so repeated list requests are served from the disk cache.
 */
object NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) return response
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
    }
}
