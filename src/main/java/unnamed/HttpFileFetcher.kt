/*
 * Combines two roles, selected by isEarlyDownload and the runtime type of client. As a
 * nested-scroll handler it forwards leftover scroll and fling to a ScrollingLogic when the flag is
 * set. As a downloader it fetches a URL over an HttpClient and follows up to five redirects by
 * hand. It rejects error codes, missing or oversized bodies, and text or JSON content, then
 * streams the body into an editor from editorFactory, committing on success and aborting on
 * failure. Failures surface as MediaTransferException with a numeric reason, and createClient
 * disables automatic redirects so that fetchWithRedirects handles each hop.
 */
package unnamed

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * client is cast to ScrollingLogic in the scroll callbacks and to HttpClient in
 * fetchWithRedirects, so each instance works only in the role its client type supports.
 */
class HttpFileFetcher(val client: Any, var isEarlyDownload: Boolean) : NestedScrollHandler {

    /**
     * Only when the flag is set and no scroll is in progress, the available offset is converted to
     * a float, reversed if needed, dispatched as a raw delta, and the consumed amount is converted
     * back. Otherwise nothing is consumed and 0 is returned.
     */
    override fun onPostScroll(consumed: Long, available: Long, source: Int): Long {
        if (isEarlyDownload) {
            val logic = client as ScrollingLogic
            if (!logic.scrollableState.isScrollInProgress()) {
                return logic.floatToOffset(
                    logic.reverseIfNeeded(
                        logic.scrollableState.dispatchRawDelta(
                            logic.reverseIfNeeded(logic.offsetToFloat(available))
                        )
                    )
                )
            }
        }
        return 0L
    }

    /**
     * Copies the body into the editor's output in 32 KiB chunks, checks for thread interruption on
     * each chunk, and caps the total at 2147483648 bytes (reason 4). An empty body gives reason 8.
     * Commit happens only after both streams are closed.
     */
    fun writeBody(body: HttpBody, editorFactory: EditorFactory) {
        // 7: the editor could not be opened or committed, 6: reading or writing the data failed
        var reason = 7
        var editor: DownloadTarget? = null
        val failure: Exception = try {
            val openedEditor = editorFactory.open()
            editor = openedEditor
            try {
                body.source().inputStream().use { input ->
                    openedEditor.newOutputStream().use { output ->
                        val buffer = ByteArray(32768)
                        var total = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) {
                                break
                            }
                            if (Thread.currentThread().isInterrupted) {
                                throw IOException("Media transfer interrupted")
                            }
                            total += read.toLong()
                            // The limit is 2^31 bytes: a body of exactly that size passes, and one
                            // byte more fails.
                            if (total > 2147483648L) {
                                throw MediaTransferException(4, null, false, 0)
                            }
                            output.write(buffer, 0, read)
                        }
                        if (total == 0L) {
                            throw MediaTransferException(8, null, false, 0)
                        }
                    }
                }
            } catch (e: IOException) {
                reason = 6
                throw e
            } catch (e: RuntimeException) {
                reason = 6
                throw e
            }
            openedEditor.commit()
            // Returning here skips the abort path below, so reaching the abort path means that
            // open, the copy or commit threw.
            return
        } catch (e: IOException) {
            e
        } catch (e: RuntimeException) {
            e
        }
        // On failure, an opened editor is aborted, and any abort error is attached as suppressed
        // and flagged in the thrown exception.
        var abortFailed = false
        if (editor != null) {
            try {
                editor.abort()
            } catch (e: IOException) {
                failure.addSuppressed(e)
                abortFailed = true
            } catch (e: RuntimeException) {
                failure.addSuppressed(e)
                abortFailed = true
            }
        }
        // A MediaTransferException thrown inside keeps its own reason and status code, while other
        // failures use reason. For example, an IOException while reading gives 6, and one from
        // open or commit gives 7.
        val fetchFailure = failure as? MediaTransferException
        throw MediaTransferException(
            fetchFailure?.reason ?: reason,
            failure,
            abortFailed,
            fetchFailure?.statusCode ?: 0
        )
    }

    @Throws(IOException::class)
    fun fetchWithRedirects(request: CompositeKey, editorFactory: EditorFactory) {
        var url = request.name
        val strict = isEarlyDownload
        val allowed = if (strict) ComposeHelpers.isValidHttpUrl(url) else TwimgUrlPolicy.isAllowedUrl(url)
        if (!allowed) {
            throw MediaTransferException(1, null, false, 0)
        }
        var redirects = 0
        while (true) {
            val builder = RequestBuilder(3)
            builder.url(url)
            builder.header("Accept-Encoding", "identity")
            val httpRequest = builder.build()
            val httpClient = client as HttpClient
            val response = HttpCall(httpClient, httpRequest).execute()
            val headers = response.headers
            var done = false
            try {
                val code = response.code
                // Redirect statuses are 301, 302, 303, 307 and 308. Any other code, such as 304,
                // takes the non-redirect path and, being outside 200..299, fails with reason 3.
                if (code != 301 && code != 302 && code != 303 && code != 307 && code != 308) {
                    val body = response.body
                    if (code < 200 || code >= 300) {
                        throw MediaTransferException(3, null, false, code)
                    }
                    if (body == null) {
                        throw MediaTransferException(8, null, false, 0)
                    }
                    // The declared length is checked before downloading; the streaming loop
                    // enforces the same cap again on the bytes actually read.
                    if (body.contentLength() > 2147483648L) {
                        throw MediaTransferException(4, null, false, 0)
                    }
                    val contentType = headers.get("Content-Type")
                    val mimeType = (contentType ?: "").lowercase(Locale.ROOT)
                    if (mimeType.startsWith("text/") || mimeType.contains("json")) {
                        throw MediaTransferException(9, null, false, 0)
                    }
                    writeBody(body, editorFactory)
                    done = true
                } else {
                    // redirects counts followed hops, so the sixth redirect response fails and at
                    // most five are followed.
                    if (redirects >= 5) {
                        throw MediaTransferException(2, null, false, 0)
                    }
                    try {
                        url = if (strict) {
                            ComposeHelpers.resolveMediaUrl(url, headers.get("Location"))
                        } else {
                            TwimgUrlPolicy.resolveRedirect(url, headers.get("Location"))
                        }
                    } catch (e: IllegalArgumentException) {
                        throw MediaTransferException(2, e, false, 0)
                    }
                }
            } catch (e: Throwable) {
                // Any failure closes the response before rethrowing, and a close error is kept as
                // suppressed.
                try {
                    response.close()
                } catch (closeError: Throwable) {
                    e.addSuppressed(closeError)
                }
                throw e
            }
            response.close()
            // done is set only after writeBody returns, and a redirect leaves it false so the loop
            // repeats with the new url.
            if (done) {
                return
            }
            redirects++
        }
    }

    /**
     * Returns the velocity consumed, meaning available minus what the fling left over. Without the
     * flag this is 0, and with the fling suppressed it is the whole available velocity.
     */
    override fun onPostFling(consumed: Long, available: Long, continuation: Continuation): Any? {
        val state: PostFlingContinuation
        // A reused continuation carries a resume flag in the sign bit of its label
        if (continuation is PostFlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            state = continuation
        } else {
            state = PostFlingContinuation(this, continuation)
        }
        var result = state.result
        val velocity: Long
        val remaining: Long
        when (state.label) {
            0 -> {
                CommonUtils.throwOnFailure(result)
                velocity = available
                var left = 0L
                if (isEarlyDownload) {
                    val logic = client as ScrollingLogic
                    if (!logic.flingSuppressed) {
                        // available is saved before the fling so that label 1 can compute the
                        // difference on resume.
                        state.available = velocity
                        state.label = 1
                        result = logic.fling(velocity, state)
                        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                        if (result === suspended) {
                            return suspended
                        }
                        left = (result as VelocityValue).packed
                    }
                    left = VelocityValue.minus(velocity, left)
                }
                remaining = left
            }
            1 -> {
                velocity = state.available
                CommonUtils.throwOnFailure(result)
                remaining = VelocityValue.minus(velocity, (result as VelocityValue).packed)
            }
            else -> {
                Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return VelocityValue(remaining)
    }

    companion object {
        @JvmStatic
        fun createClient(): HttpClient {
            val classLoader = HttpFileFetcher::class.java.classLoader
            val classes = arrayOf<Class<*>>(
                HttpClient::class.java,
                HttpRequest::class.java,
                HttpResponse::class.java,
                Defaults::class.java,
                Authenticators::class.java,
                HttpConnectionPool::class.java,
                HttpDispatcher::class.java
            )
            for (i in 0 until 7) {
                if (classes[i].classLoader !== classLoader) {
                    throw ClassLoaderMismatchException()
                }
            }
            val builder = HttpClientBuilder()
            builder.cookieJar = Defaults.cookieJar
            builder.authenticator = Authenticators.NONE
            builder.proxyAuthenticator = Authenticators.NONE
            builder.followRedirects = false
            builder.followSslRedirects = false
            builder.retryOnConnectionFailure = false
            val unit = TimeUnit.SECONDS
            builder.connectTimeoutMillis = TimeUtils.toMillis(20L, unit)
            builder.readTimeoutMillis = TimeUtils.toMillis(45L, unit)
            builder.writeTimeoutMillis = TimeUtils.toMillis(45L, unit)
            val minutes = TimeUnit.MINUTES
            builder.callTimeoutMillis = TimeUtils.toMillis(15L, minutes)
            return HttpClient(builder)
        }
    }
}
