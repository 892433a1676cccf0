package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import com.sun.net.httpserver.HttpServer;
import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** A direct third-party download: the parse API names the media, which is fetched and saved. */
@RunWith(RobolectricTestRunner.class)
public class MediaDownloadJobTest {
    /** The shared Downloads collection and a picked document tree: rows by uri. */
    public static class Store extends ContentProvider {
        static final Map<String, ContentValues> rows = new LinkedHashMap<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            Uri row = Uri.withAppendedPath(uri, String.valueOf(rows.size() + 1));
            rows.put(row.toString(), new ContentValues(values));
            return row;
        }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            // DocumentsContract.createDocument: a new document named as asked, inside the tree.
            Uri parent = extras.getParcelable("uri");
            ContentValues values = new ContentValues();
            values.put("_display_name", extras.getString("_display_name"));
            Uri doc = DocumentsContract.buildDocumentUriUsingTree(parent, "docs/" + (rows.size() + 1));
            rows.put(doc.toString(), values);
            Bundle out = new Bundle();
            out.putParcelable("uri", doc);
            return out;
        }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            rows.get(uri.toString()).putAll(values);
            return 1;
        }
        @Override public int delete(Uri uri, String s, String[] a) { return rows.remove(uri.toString()) == null ? 0 : 1; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
    }

    /** An activity of X, where the folder picker is opened. */
    public static class XActivity extends Activity {
        @Override public String getPackageName() { return "com.twitter.android"; }
    }

    final byte[] video = new byte[70000];
    HttpServer server;
    String base;
    final Map<String, Object> options = new HashMap<>();

    void startServer() throws Exception {
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 31);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api", ex -> {
            byte[] body = ("{\"data\":{\"video\":\"" + base + "/media/v.mp4\",\"id\":\"42\",\"author\":{\"nickname\":\"alice\"}}}").getBytes("UTF-8");
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        });
        server.createContext("/media/v.mp4", ex -> {
            ex.getResponseHeaders().add("Content-Type", "video/mp4");
            ex.sendResponseHeaders(200, video.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(video); }
        });
        server.start();
        options.put("download_method", "third_party");
        options.put("third_party_download_direct", true);
        options.put("third_party_get_template", base + "/api?app_id={app_id}&url={url}");
    }

    @After
    public void stop() {
        server.stop(0);
        Store.rows.clear();
        XposedFramework.reset();
        DownloadDirectory.module = null;
    }

    static void runQueued(MediaDownloadManager manager, String folder, Map<String, Object> options) throws Exception {
        long done = MediaDownloadManager.downloadExecutor.executor.getCompletedTaskCount();
        manager.queueDirectDownload("https://x.com/alice/status/42", new OptionsMap(options), folder);
        for (int i = 0; i < 300 && MediaDownloadManager.downloadExecutor.executor.getCompletedTaskCount() == done; i++) Thread.sleep(100);
    }

    @Test
    public void directThirdPartyDownloadSavesTheMediaAndItsInfo() throws Exception {
        startServer();
        Robolectric.buildContentProvider(Store.class).create("media");
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream saved = new ByteArrayOutputStream(), info = new ByteArrayOutputStream();
        Shadows.shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external_primary/downloads/1"), saved);
        Shadows.shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external_primary/downloads/2"), info);

        runQueued(new MediaDownloadManager(app, new StorageHelper(app)), "", options);

        assertEquals(2, Store.rows.size());
        ContentValues media = Store.rows.values().iterator().next();
        assertEquals("alice_42_1_data_video.mp4", media.getAsString("_display_name"));
        assertEquals(Integer.valueOf(0), media.getAsInteger("is_pending"));
        assertEquals("Download/xai", media.getAsString("relative_path"));
        assertArrayEquals(video, saved.toByteArray());
        assertEquals("alice_42.txt", Store.rows.get("content://media/external_primary/downloads/2").getAsString("_display_name"));
        assertEquals("data.id: 42\ndata.author.nickname: alice\n", info.toString("UTF-8"));
    }

    @Test
    public void aPickedFolderIsGrantedAndReceivesTheNextDownload() throws Throwable {
        startServer();
        Robolectric.buildContentProvider(Store.class).create("docs");
        Application app = RuntimeEnvironment.getApplication();
        StorageHelper settings = new StorageHelper(app);
        ShadowApplication.setProcessName("com.twitter.android");
        DownloadDirectory.module = new ModuleEntry();
        XActivity activity = Robolectric.buildActivity(XActivity.class).setup().get();

        // The picker is opened; X hands the picked tree back to the hooked onActivityResult.
        DownloadDirectory.pickDirectory(activity, settings);
        Uri tree = DocumentsContract.buildTreeDocumentUri("docs", "primary:XAi");
        Intent picked = new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ThreadPoolExecutor worker = DownloadDirectory.executor;
        long done = worker.getCompletedTaskCount();
        XposedFramework.invoke(Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class),
                activity, 22596, Activity.RESULT_OK, picked);
        for (int i = 0; i < 100 && worker.getCompletedTaskCount() == done; i++) Thread.sleep(50);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String folder = ((SharedPreferences) settings.value).getString("download_directory_uri", "");
        assertEquals(tree.toString(), folder);
        assertFalse(DownloadDirectory.resolveTreeUri(app, folder).expired);
        assertNull(DownloadDirectory.pendingRequest);

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        Shadows.shadowOf(app.getContentResolver()).registerOutputStream(DocumentsContract.buildDocumentUriUsingTree(tree, "docs/1"), saved);
        Shadows.shadowOf(app.getContentResolver()).registerOutputStream(DocumentsContract.buildDocumentUriUsingTree(tree, "docs/2"), new ByteArrayOutputStream());
        runQueued(new MediaDownloadManager(app, settings), folder, options);
        assertEquals(2, Store.rows.size());
        assertEquals("alice_42_1_data_video.mp4", Store.rows.values().iterator().next().getAsString("_display_name"));
        assertArrayEquals(video, saved.toByteArray());
    }
}
