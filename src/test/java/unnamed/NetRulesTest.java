package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The okio/OkHttp-style network code the jobs run: the Responses event stream of the AI chat, the
 * media fetch of the download (redirects, refusals, the file it writes), its response headers and
 * body stream, and the segment pool the body reads through.
 */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
    HttpServer server;
    String base;
    final List<String> paths = new ArrayList<>();
    final List<String> acceptEncodings = new ArrayList<>();
    String streamBody = "";
    final byte[] media = new byte[20000];

    void startServer() throws Exception {
        for (int i = 0; i < media.length; i++) media[i] = (byte) (i * 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            paths.add(path);
            acceptEncodings.add(ex.getRequestHeaders().getFirst("Accept-Encoding"));
            byte[] body = new byte[0];
            int status = 200;
            String type = "video/mp4";
            if (path.startsWith("/hop/")) {
                int left = Integer.parseInt(path.substring(5));
                status = 302;
                ex.getResponseHeaders().set("Location", left == 1 ? "/media.mp4" : "/hop/" + (left - 1));
            } else if (path.equals("/media.mp4")) {
                body = media;
            } else if (path.equals("/nowhere")) {
                status = 302;
            } else if (path.equals("/ftp")) {
                status = 302;
                ex.getResponseHeaders().set("Location", "ftp://127.0.0.1/file");
            } else if (path.equals("/json")) {
                type = "Application/JSON; charset=utf-8";
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/v1/responses")) {
                type = "text/event-stream";
                ex.getRequestBody().readAllBytes();
                body = streamBody.getBytes(StandardCharsets.UTF_8);
            } else if (!path.equals("/empty")) {
                status = 404;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /** A file target that records what happened to it; it can fail on write or on abort. */
    static final class Target implements DownloadTarget {
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        boolean committed, discarded, failWrite, failAbort;

        @Override public OutputStream openStream() {
            return new OutputStream() {
                @Override public void write(int b) throws IOException {
                    write(new byte[] {(byte) b}, 0, 1);
                }
                @Override public void write(byte[] b, int off, int len) throws IOException {
                    if (failWrite) throw new IOException("disk full");
                    written.write(b, off, len);
                }
            };
        }
        @Override public void commit() { committed = true; }
        @Override public void discard() {
            discarded = true;
            if (failAbort) throw new IllegalStateException("cannot delete");
        }
    }

    MediaTransferException fetchFails(String path, Target target, int[] opened) {
        HttpFileFetcher fetcher = new HttpFileFetcher(HttpFileFetcher.createClient(), true);
        return assertThrows(MediaTransferException.class, () -> fetcher.fetchWithRedirects(
                new CompositeKey(base + path, "video/mp4", "video", 0, "k", 0, 0), () -> {
                    opened[0]++;
                    return target;
                }));
    }

    /**
     * The third-party media fetch follows at most 5 redirects itself, asking each hop for an
     * unencoded body, and stores the final body; a sixth redirect, a redirect without a Location
     * and one to a non-HTTP URL all fail as redirect failures (reason 2) and open no file.
     */
    @Test
    public void mediaFetchFollowsAtMostFiveRedirects() throws Exception {
        startServer();
        Target target = new Target();
        new HttpFileFetcher(HttpFileFetcher.createClient(), true).fetchWithRedirects(
                new CompositeKey(base + "/hop/5", "video/mp4", "video", 0, "k", 0, 0), () -> target);
        assertEquals(List.of("/hop/5", "/hop/4", "/hop/3", "/hop/2", "/hop/1", "/media.mp4"), paths);
        assertEquals(Collections.nCopies(6, "identity"), acceptEncodings);
        assertArrayEquals(media, target.written.toByteArray());
        assertTrue(target.committed);
        assertFalse(target.discarded);

        int[] opened = {0};
        for (String path : new String[] {"/hop/6", "/nowhere", "/ftp"}) {
            MediaTransferException failure = fetchFails(path, new Target(), opened);
            assertEquals(path, 2, failure.reason);
        }
        assertEquals(0, opened[0]);
    }

    /**
     * A failed status is reason 3 with its status and a text or JSON body (its type matched
     * ignoring case) reason 9, both before any file is opened; an empty body is reason 8 and a
     * write failure reason 6, both discarding the file; a failing discard is kept as suppressed.
     */
    @Test
    public void mediaFetchRefusesWhatItCannotStore() throws Exception {
        startServer();
        int[] opened = {0};
        MediaTransferException missing = fetchFails("/missing", new Target(), opened);
        assertEquals(3, missing.reason);
        assertEquals(404, missing.statusCode);
        assertEquals(9, fetchFails("/json", new Target(), opened).reason);
        assertEquals(0, opened[0]);

        Target empty = new Target();
        assertEquals(8, fetchFails("/empty", empty, opened).reason);
        assertTrue(empty.discarded);
        assertFalse(empty.committed);

        Target broken = new Target();
        broken.failWrite = true;
        broken.failAbort = true;
        MediaTransferException failure = fetchFails("/media.mp4", broken, opened);
        assertEquals(6, failure.reason);
        assertTrue(failure.retryable);
        assertEquals("disk full", failure.getCause().getMessage());
        assertEquals("cannot delete", failure.getCause().getSuppressed()[0].getMessage());
        assertFalse(broken.committed);
    }

    ModelConfig responsesModel() throws Exception {
        return new ModelConfig(new JSONObject().put("id", "r1").put("name", "Local").put("modelName", "gpt-test")
                .put("protocol", "responses").put("apiEndpoint", base + "/v1").put("allowInsecureHttp", true)
                .put("apiKey", "sk-test").put("responseMode", "streaming"));
    }

    /**
     * A streamed Responses answer, as the chat reads it: a leading byte order mark, CR, LF and CRLF
     * line ends, comments, unknown event types and data split over lines are taken; the deltas make
     * the answer when the completed response carries no text, and an unterminated last line still
     * counts. A top-level output_text wins over the deltas. A stream cut short is "incomplete".
     */
    @Test
    public void responsesStreamGivesTheCompletedAnswer() throws Exception {
        startServer();
        ModelConfig model = responsesModel();
        streamBody = "\uFEFFevent: response.output_text.delta\r\ndata: {\"type\":\"response.output_text.delta\",\"delta\":\"Hi \"}\r\n\r\n"
                + ": keep-alive\n\ndata: {\"type\":\"response.created\"}\n\n"
                + "data: {\"type\":\"response.output_text.delta\",\rdata: \"delta\":\"there\"}\r\r"
                + "data: {\"type\":\"response.completed\",\"response\":{\"status\":\"completed\",\"error\":null,\"output\":[]}}";
        ApiClient client = new ApiClient();
        assertEquals("Hi there", client.complete(model, "", List.of(), "Hello", null, true));
        assertEquals("/v1/responses", paths.get(0));

        streamBody = "data: {\"type\":\"response.output_text.delta\",\"delta\":\"draft\"}\n\n"
                + "data: {\"type\":\"response.completed\",\"response\":{\"status\":\"completed\",\"output\":[{\"type\":\"reasoning\",\"content\":[{\"type\":\"output_text\",\"text\":\"no\"}]},"
                + "{\"type\":\"message\",\"content\":[{\"type\":\"output_text\",\"text\":\"Fi\"},{\"type\":\"refusal\"},{\"type\":\"output_text\",\"text\":\"nal\"}]}]}}\n\n";
        assertEquals("Final", client.complete(model, "", List.of(), "Hello", null, true));

        streamBody = "data: {\"type\":\"response.output_text.delta\",\"delta\":\"Hi\"}\n\n";
        HttpTranslationException cut = assertThrows(HttpTranslationException.class, () -> client.complete(model, "", List.of(), "Hello", null, true));
        assertEquals(5, cut.errorKind);
        assertEquals(200, cut.statusCode);
    }

    static StreamException streamFails(String body, int maxChars) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        return streamFails(bytes, maxChars, "responses");
    }

    static StreamException streamFails(byte[] bytes, int maxChars, String protocol) {
        HookInstaller checks = new HookInstaller((RequestExecutor) (request, connection) -> { }, null, null, 0);
        return assertThrows(StreamException.class, () -> ApiHelpers.readResponseStream(protocol, new ByteArrayInputStream(bytes), maxChars, checks, line -> { }));
    }

    static final String DELTA = "data: {\"type\":\"response.output_text.delta\",\"delta\":\"abc\"}\n\n";

    /**
     * A Responses stream that is refused keeps its kind and the chars collected: [DONE] or a failed
     * response before completion, or no completion at all, is 1; a completion without text 2; text
     * past the limit 3 (with the length it would have reached); an event line naming another type
     * than its payload, bad JSON, a delta that is no string and bad UTF-8 are 4, as is an unknown
     * protocol.
     */
    @Test
    public void responsesStreamFailuresKeepTheirKind() {
        StreamException done = streamFails(DELTA + "data: [DONE]\n\n", 100);
        assertEquals(1, done.code);
        assertEquals(3, done.length);
        assertEquals(1, streamFails(DELTA + "data: {\"type\":\"response.failed\"}\n\n", 100).code);
        assertEquals(1, streamFails(DELTA + "data: {\"type\":\"response.completed\",\"response\":{\"status\":\"completed\",\"error\":{\"code\":\"x\"}}}\n\n", 100).code);
        assertEquals(1, streamFails(DELTA, 100).code);
        assertEquals(2, streamFails("data: {\"type\":\"response.completed\",\"response\":{\"status\":\"completed\",\"output_text\":\" \"}}\n\n", 100).code);
        StreamException tooLong = streamFails(DELTA + DELTA + DELTA + DELTA, 10);
        assertEquals(3, tooLong.code);
        assertEquals(12, tooLong.length);
        assertEquals(4, streamFails("event: response.completed\ndata: {\"type\":\"response.output_text.delta\",\"delta\":\"x\"}\n\n", 100).code);
        assertEquals(4, streamFails("data: {\"type\":\n\n", 100).code);
        assertEquals(4, streamFails("data: {\"type\":\"response.output_text.delta\",\"delta\":3}\n\n", 100).code);
        assertEquals(4, streamFails(new byte[] {'d', 'a', 't', 'a', ':', (byte) 0xC3, '\n', '\n'}, 100, "responses").code);
        StreamException unknown = streamFails(DELTA.getBytes(StandardCharsets.UTF_8), 100, "ollama");
        assertEquals(4, unknown.code);
        assertEquals(0, unknown.length);
    }

    /**
     * Response headers match names ignoring case and the last one wins; a builder made from them
     * edits a copy; printed headers hide credentials. The body stream gives bytes as 0 to 255,
     * checks an array range before reading, and refuses reads once closed.
     */
    @Test
    public void responseHeadersAndBodyStreamFollowTheirRules() throws Exception {
        Headers headers = new Headers(new String[] {"Content-Type", "text/plain", "Set-Cookie", "a=1", "content-type", "video/mp4"});
        assertEquals("video/mp4", headers.get("CONTENT-TYPE"));
        assertNull(headers.get("Location"));
        headers.newBuilder().removeAll("Content-Type").build();
        assertEquals("video/mp4", headers.get("Content-Type"));
        assertEquals("Content-Type: text/plain\nSet-Cookie: ██\ncontent-type: video/mp4\n", headers.toString());

        InputStream body = new HttpBody(3, "video/mp4", new ByteArrayInputStream(new byte[] {(byte) 0xFF, 1, 2})).source().inputStream();
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> body.read(new byte[2], 1, 2));
        assertEquals(0, body.available());
        assertEquals(255, body.read());
        assertEquals(2, body.available());
        byte[] rest = new byte[4];
        assertEquals(2, body.read(rest, 0, 4));
        assertEquals(-1, body.read());
        body.close();
        assertThrows(IllegalStateException.class, body::read);
    }

    /**
     * The segment pool of the current thread's slot is a stack: each pooled segment adds 8192 to
     * the top's count, a pop resets the count, a shared segment is not pooled, a linked one is
     * refused, and a slot holding 65536 bytes drops what comes next.
     */
    @Test
    public void segmentPoolKeepsAtMost64KibPerSlot() {
        AtomicReference<ByteSegment> slot = BufferPool.slots[(int) ((BufferPool.slotCount - 1L) & Thread.currentThread().getId())];
        ByteSegment saved = slot.getAndSet(null);
        try {
            ByteSegment first = new ByteSegment();
            ByteSegment second = new ByteSegment();
            second.limit = 100;
            BufferPool.recycle(first);
            BufferPool.recycle(second);
            assertEquals(16384, second.limit);
            assertSame(second, BufferPool.obtain());
            assertEquals(0, second.limit);
            assertSame(first, slot.get());

            ByteSegment shared = new ByteSegment();
            shared.split();
            BufferPool.recycle(shared);
            assertSame(first, slot.get());
            ByteSegment linked = new ByteSegment();
            linked.next = linked;
            linked.prev = linked;
            assertThrows(IllegalArgumentException.class, () -> BufferPool.recycle(linked));

            for (int i = 0; i < 7; i++) BufferPool.recycle(new ByteSegment());
            ByteSegment top = slot.get();
            assertEquals(65536, top.limit);
            BufferPool.recycle(new ByteSegment());
            assertSame(top, slot.get());
        } finally {
            slot.set(saved);
        }
    }
}
