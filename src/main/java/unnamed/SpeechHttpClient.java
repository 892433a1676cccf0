/*
 * Runs one bounded HTTP GET or JSON POST for speech audio, with optional extra headers. The body
 * is kept in memory or streamed to a file. Cancellation works across threads: cancel() sets a
 * sticky flag and disconnects the live connection, and fetch checks the flag between each step.
 * The monitor guards the connection, busy and cancelled fields together. Only one fetch can run at
 * a time, and because nothing clears cancelled, a client that has been cancelled rejects every
 * later fetch.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

public final class SpeechHttpClient implements AutoCloseable {
    /**
     * connection is non-null only while a fetch holds an open connection. busy marks a fetch in
     * flight. cancelled is never reset.
     */
    public HttpURLConnection connection; public boolean busy, cancelled;
    /**
     * The connection is read under the lock but disconnected outside it. A read that is blocked in
     * fetch then fails with an IOException, and the catch blocks turn that into a
     * CancellationException.
     */
    public final void cancel() { HttpURLConnection current; synchronized (this) { cancelled = true; current = connection; } if (current != null) current.disconnect(); }
    /**
     * Interruption of the calling thread also counts as cancellation. isInterrupted does not clear
     * the interrupt flag.
     */
    public final synchronized void throwIfCancelled() { if (cancelled || Thread.currentThread().isInterrupted()) throw new CancellationException("第三方语音请求已停止"); }
    /**
     * Closing a client with try-with-resources stops any request it has in flight.
     */
    @Override public final void close() { cancel(); }
    /** The same as throwIfCancelled. */
    public final void checkActive() { throwIfCancelled(); }
    /** Same as throwIfCancelled. */
    public final void checkCancelled() { throwIfCancelled(); }
    /** Whether the requests were cancelled (the job using this client was stopped). */
    public final synchronized boolean get() { return cancelled; }
    /** The same as throwIfCancelled. */
    public final void ensureActive() { throwIfCancelled(); }
    /**
     * A null body means GET, and any other body is sent as a UTF-8 JSON POST. A null target keeps
     * the response in memory, and any other target streams it to that file. maxBytes limits the
     * response size. The method returns null when headersJson is not a valid header object.
     */
    public final AudioResponse fetch(String rawUrl, String headersJson, int maxBytes, String body, File target) throws IOException {
        // The URL is converted before any state changes, so a failure here leaves busy untouched.
        URI uri = SpeechAudioParser.toHttpUri(rawUrl); LinkedHashMap<String,String> headers = new LinkedHashMap<>();
        // Extra headers must be a JSON object of string values; reserved names, control characters and duplicates are rejected.
        if (headersJson != null && !headersJson.trim().isEmpty()) try { JSONObject object = new JSONObject(headersJson); for (Iterator<String> it=object.keys();it.hasNext();) { String key=it.next(); Object value=object.get(key); if (!SpeechAudioParser.TOKEN_PATTERN.matcher(key).matches()||!(value instanceof String)||"host".equalsIgnoreCase(key)||"connection".equalsIgnoreCase(key)||"content-length".equalsIgnoreCase(key)) throw new IllegalArgumentException(); String headerValue=(String)value; for (int i=0;i<headerValue.length();i++) { char c=headerValue.charAt(i); if ((c<32&&c!='\t')||c==127) throw new IllegalArgumentException(); } for (String previous:headers.keySet()) if (previous.equalsIgnoreCase(key)) throw new IllegalArgumentException(); headers.put(key, headerValue); } } catch (Exception ignored) { Logger.warn("第三方语音请求头应为有效的 JSON 字符串键值对象"); return null; }
        // The label becomes the prefix of every error message built below.
        String label = body == null ? "第三方语音 GET" : "MiniMax 语音 POST";
        // Check and set happen together under the lock. A second concurrent call throws
        // IllegalStateException instead of waiting. Because this step sits outside the try, such a
        // failure does not reset busy for the running fetch.
        synchronized (this) { throwIfCancelled(); if (busy) throw new IllegalStateException("第三方语音请求正在进行"); busy = true; }
        // The log records the URL only through TelemetryUtils.sha256Prefix, not the URL itself.
        SpeechAudioParser.logFailure("request_started", "provider_request", "method=" + (body == null ? "GET" : "POST") + "; endpoint_ref=" + TelemetryUtils.sha256Prefix(rawUrl) + "; result=pending");
        // The 45-second overall deadline is checked between steps, while the connect timeout of 15
        // s and the read timeout of 30 s limit each single blocking call. The connection is
        // published only after a fresh cancel check, so cancel() either sees it or fetch stops
        // first. Redirects are rejected, and the POST body is limited to 2,097,152 bytes. An
        // unknown Content-Length reads as -1 and passes this check, leaving the streaming loop to
        // enforce the limit. The size message is chosen by whether maxBytes equals 2,097,152.
        long deadline=System.nanoTime()+45_000_000_000L; HttpURLConnection opened=null; boolean output=false; try { opened=(HttpURLConnection)uri.toURL().openConnection(); synchronized(this){ throwIfCancelled(); connection=opened;} opened.setRequestMethod(body==null?"GET":"POST"); opened.setInstanceFollowRedirects(false); opened.setConnectTimeout(15_000); opened.setReadTimeout(30_000); opened.setRequestProperty("Accept","audio/*, application/json, text/plain, */*"); for(Map.Entry<String,String> header:headers.entrySet()) opened.setRequestProperty(header.getKey(),header.getValue()); if(body!=null){ byte[] bytes=body.getBytes(StandardCharsets.UTF_8); if(bytes.length>2_097_152) throw new IllegalArgumentException("MiniMax 语音请求过大"); opened.setDoOutput(true); opened.setFixedLengthStreamingMode(bytes.length); opened.setRequestProperty("Content-Type","application/json; charset=utf-8"); try(OutputStream os=opened.getOutputStream()){throwIfCancelled();os.write(bytes);} } int status=opened.getResponseCode(); SpeechAudioParser.logFailure("http_response","transport_only","status="+status+"; result=validating"); throwIfCancelled(); if(System.nanoTime()>deadline) throw new java.net.SocketTimeoutException(); if(status>=300&&status<400) throw new IllegalArgumentException(label+" 不跟随重定向，请填写最终地址"); if(status<200||status>=300) throw new IOException(label+" 返回 HTTP "+status); if(opened.getContentLengthLong()>maxBytes) throw new IllegalArgumentException(maxBytes==2_097_152?"第三方语音响应超过 2 MiB":"第三方语音音频超过 20 MiB");
        // The test read > maxBytes - total cannot overflow. For example, with maxBytes 2,097,152
        // and total 2,090,000, a read of 8192 exceeds the 7152 left, so it throws. An empty body
        // is rejected. Each catch calls throwIfCancelled first, so cancellation wins over any
        // other failure. Timeouts, including a passed deadline, become a labelled timeout
        // IOException. Other IOExceptions keep only the HTTP-status messages. Other
        // IllegalArgumentExceptions keep their message only when it has one of the two label
        // prefixes. output is set only after the response exists, so the finally block deletes a
        // target file left by any failure.
        long total=0; ByteArrayOutputStream memory=target==null?new ByteArrayOutputStream():null; byte[] buffer=new byte[8192]; HeaderBuffer headerBuffer=new HeaderBuffer(); try(InputStream in=opened.getInputStream();OutputStream out=target==null?memory:new FileOutputStream(target)){ for(int read;(read=in.read(buffer))!=-1;){ throwIfCancelled(); if(System.nanoTime()>deadline) throw new java.net.SocketTimeoutException(); if(read>maxBytes-total) throw new IllegalArgumentException(maxBytes==2_097_152?"第三方语音响应超过 2 MiB":"第三方语音音频超过 20 MiB"); headerBuffer.append(buffer,read); total+=read; out.write(buffer,0,read); } } throwIfCancelled(); if(System.nanoTime()>deadline) throw new java.net.SocketTimeoutException(); if(total==0) throw new IllegalArgumentException("第三方语音响应为空"); SpeechAudioParser.logFailure("body_read","bounded_response","bytes="+total+"; result=validating"); AudioResponse response=target==null?new AudioResponse(opened.getContentType(),memory.toByteArray()):new AudioResponse(target,headerBuffer,total,opened.getContentType()); output=true; return response; }
        catch(SocketTimeoutException e){ throwIfCancelled(); throw new IOException(label+" 请求超时"); }
        catch(IOException e){ throwIfCancelled(); String message=e.getMessage(); if(message!=null&&(message.matches("(?:第三方语音 GET|MiniMax 语音 POST) 返回 HTTP [0-9]{3}"))) throw new IOException(message); throw new IOException(label+" 请求失败"); }
        catch(IllegalArgumentException e){ throwIfCancelled(); if(e.getMessage()!=null&&(e.getMessage().startsWith("第三方语音")||e.getMessage().startsWith("MiniMax 语音"))) throw e; throw new IllegalArgumentException(label+" 请求无效"); }
        // A partially written target file is removed unless a response was built.
        finally{ synchronized(this){connection=null;busy=false;} if(opened!=null) opened.disconnect(); if(!output&&target!=null){ try{Files.deleteIfExists(target.toPath());}catch(IOException ignored){} } }
    }
    /** The same as fetch. */
    public final AudioResponse request(String rawUrl, String headersJson, int maxBytes, String body, File target) throws IOException {
        // Delegates to fetch, so the same busy and cancel rules apply.
        return fetch(rawUrl, headersJson, maxBytes, body, target);
    }
}
