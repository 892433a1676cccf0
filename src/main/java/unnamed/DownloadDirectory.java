/*
 * Lets the user pick a download folder through the system document-tree picker from inside the
 * hooked host app, and keeps a persisted read/write grant for that folder. pickDirectory checks
 * the process and activity, then hooks the activity's onActivityResult. It then takes a request
 * token from lock, records the pending request and lifecycle callbacks, and launches the picker.
 * clearPending undoes that state once lock releases the token. persistGrant and resolveTreeUri
 * check tree URIs with isExternalTreeUri and hasPersistedGrant before they store or return one,
 * and all of this state is held in static fields shared across calls.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.widget.Toast;

import io.github.libxposed.api.XposedModule;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class DownloadDirectory {
   public static volatile XposedModule module;
   public static volatile Application application;
   public static final LockObject lock = new LockObject();
   /**
    * Token and storage helper of the pick in flight; null when there is none.
    */
   public static SnapshotKey pendingRequest;
   /**
    * Application whose lifecycle callbacks were registered for the current pick, kept so
    * clearPending unregisters them from the same object.
    */
   public static Application pickerApplication;
   /**
    * onActivityResult methods already hooked, guarded by the set's own monitor so each method is
    * registered at most once.
    */
   public static final HashSet hookedMethods = new HashSet();
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue(2), new NamedThreadFactory(8), new ThreadPoolExecutor.AbortPolicy());
   public static final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(0);
   /** PICKING from the picker's launch until its pick is released. */
   public static volatile DirectoryState currentState = DirectoryState.IDLE;

   public static void logEvent(String operation, String status) {
      try {
         Analytics.recordEvent("download_directory", operation, status, "");
      } catch (Throwable ignored) {
      }
   }

   /**
    * Returns false and changes nothing when lock rejects the token. Otherwise it clears
    * pendingRequest only if it still carries this token, so a newer request's record survives,
    * resets the state to IDLE and unregisters the lifecycle callbacks.
    */
   public static boolean clearPending(long requestToken) {
      if (!lock.release(requestToken)) {
         return false;
      }
      if (pendingRequest != null && pendingRequest.ordinal == requestToken) {
         pendingRequest = null;
      }
      currentState = DirectoryState.IDLE;
      Application app = pickerApplication;
      pickerApplication = null;
      if (app != null) {
         app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
      }
      return true;
   }

   /**
    * Walks up from the given class while it is still an Activity subtype and takes the first class
    * that declares onActivityResult; a subclass that only inherits the method resolves to its
    * nearest declaring ancestor. Throws NoSuchMethodException when the walk leaves the Activity
    * hierarchy without a match.
    */
   public static void hookActivityResult(Class activityClass) throws NoSuchMethodException {
      Class<?> current = activityClass;
      Method method = null;
      while (current != null && Activity.class.isAssignableFrom(current)) {
         try {
            method = current.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            break;
         } catch (NoSuchMethodException ignored) {
            current = current.getSuperclass();
         }
      }
      if (method == null) {
         throw new NoSuchMethodException("Activity result callback");
      }
      synchronized (hookedMethods) {
         if (!hookedMethods.contains(method)) {
            XposedHookUtils.registerHook(module, method, "xai.download.directory." + method.getDeclaringClass().getName(), 50, new ActivityResultHooker(1));
            hookedMethods.add(method);
         }
      }
   }

   /** Same as pickDirectory. */
   public static void showPicker(Activity activity, StorageHelper sp) {
      pickDirectory(activity, sp);
   }

   /** Same as logEvent. */
   public static void record(String operation, String status) {
      logEvent(operation, status);
   }

   public static void showMessage(Activity activity, String title, String message) {
      // Off the main thread, the call is reposted to the main looper holding the activity only
      // weakly, so the queued message does not keep the activity reachable.
      if (Looper.myLooper() != Looper.getMainLooper()) {
         WeakReference<Activity> ref = new WeakReference<>(activity);
         mainHandler.post(new ActivityDialogTask(ref, title, message, 0));
         return;
      }
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
         try {
            DialogUtils.showDialog(
                    activity,
                    title,
                    message,
                    -1.0f,
                    false,
                    false,
                    new DeferredInitTask(3),
                    new DeferredInitTask(3)
            );
            return;
         } catch (Throwable ignored) {
         }
      }
      // Fall back to a toast when no usable activity is available
      Application app = application;
      // Also reached when the dialog call throws; with no Application recorded yet, the message is
      // dropped.
      if (app != null) {
         Toast.makeText(app, title + "：" + message, Toast.LENGTH_LONG).show();
      }
   }

   /**
    * True only for a persisted permission on exactly this URI that carries both read and write; a
    * read-only grant, or a grant on a parent or child URI, does not count.
    */
   public static boolean hasPersistedGrant(Context context, Uri treeUri) {
      List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
      for (UriPermission permission : permissions) {
         if (treeUri.equals(permission.getUri()) && permission.isReadPermission() && permission.isWritePermission()) {
            return true;
         }
      }
      return false;
   }

   public static void pickDirectory(Activity activity, StorageHelper sp) {
      if (Looper.myLooper() != Looper.getMainLooper()) {
         WeakReference<Activity> ref = new WeakReference<>(activity);
         mainHandler.post(new DispatchRunnable2(9, ref, sp));
         return;
      }
      // The picker is offered only when the activity belongs to the fixed host package and the
      // current process name equals that package, which is the host's main process; if
      // getProcessName throws, the check fails.
      boolean isXPoint;
      if (activity == null || !"com.twitter.android".equals(activity.getPackageName())) {
         isXPoint = false;
      } else {
         boolean xpMain = false;
         try {
            xpMain = "com.twitter.android".equals(Application.getProcessName());
         } catch (RuntimeException ignored) {
         }
         isXPoint = xpMain;
      }
      if (!isXPoint || activity.isFinishing() || activity.isDestroyed()) {
         showMessage(activity, "无法选择下载目录", "请从 X 主进程内的 XAi 设置打开系统文件夹选择器。");
         return;
      }
      if (module == null) {
         showMessage(activity, "下载目录尚未就绪", "目录回调尚未初始化，请稍后重试。");
         return;
      }
      // The hook is installed before the lock is taken, so a hook failure leaves no pending state
      // to undo.
      try {
         hookActivityResult(activity.getClass());
      } catch (Throwable ignored) {
         showMessage(activity, "下载目录不可用", "无法准备系统选择回调。");
         logEvent("callback", "FAILED");
         return;
      }
      // A zero token means the lock is not free; the pick already running is left untouched.
      long requestToken = lock.acquire(activity);
      if (requestToken == 0L) {
         showMessage(activity, "正在选择目录", "请先完成当前文件夹选择。");
         return;
      }
      application = activity.getApplication();
      pendingRequest = new SnapshotKey(requestToken, sp);
      currentState = DirectoryState.PICKING;
      pickerApplication = activity.getApplication();
      // Registered only for the duration of the pick; clearPending unregisters them from
      // pickerApplication.
      pickerApplication.registerActivityLifecycleCallbacks(lifecycleCallbacks);
      Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .addFlags(64)
            .addFlags(128);
      // If the picker cannot be started, clearPending releases the token and undoes the pending
      // request, the PICKING state and the callbacks set above.
      try {
         activity.startActivityForResult(intent, 22596);
         logEvent("picker", "REQUESTED");
      } catch (RuntimeException ignored) {
         clearPending(requestToken);
         showMessage(activity, "无法选择下载目录", "系统文件夹选择器不可用。");
      }
   }

   /**
    * An empty or all-whitespace value gives flag false and no URI. Any other value is parsed once:
    * a valid external tree URI with a persisted read/write grant comes back with flag false.
    * Anything else, including a parse failure, gives flag true and no URI; for example, a tree URI
    * whose grant was revoked yields (true, null).
    */
   public static FolderGrant resolveTreeUri(Context context, String value) {
      for (int index = 0; index < value.length(); index = index + Character.charCount(value.codePointAt(index))) {
         if (!Character.isWhitespace(value.codePointAt(index))) {
            try {
               Uri treeUri = Uri.parse(value);
               if (isExternalTreeUri(treeUri) && hasPersistedGrant(context, treeUri)) {
                  return new FolderGrant(false, treeUri);
               }
            } catch (RuntimeException ignored) {
            }
            return new FolderGrant(true, null);
         }
      }
      return new FolderGrant(false, null);
   }

   /**
    * Throws for a non-tree URI or for flags missing either low bit; for example, flags 1 gives 1 &
    * 3 = 1 and throws. It then takes the persistable permission and re-reads the persisted list to
    * confirm the grant. The URI is written to storage only if check still passes under lock;
    * otherwise it returns false and the permission it took stays in place.
    */
   public static boolean persistGrant(Context context, StorageHelper sp, Uri treeUri, int flags, ElapsedCheck check) {
      if (!isExternalTreeUri(treeUri) || (flags & 3) != 3) {
         throw new SecurityException("Invalid tree grant");
      }
      context.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      if (!hasPersistedGrant(context, treeUri)) {
         throw new SecurityException("Tree grant not persisted");
      }
      synchronized (lock) {
         if (check.getAsBoolean()) {
            sp.putString("download_directory_uri", treeUri.toString());
            return true;
         }
      }
      return false;
   }

   /**
    * Accepts only content URIs that have a non-blank authority, that DocumentsContract treats as a
    * tree URI, and whose tree document id has a non-whitespace character. A file URI, or a tree
    * URI with a blank document id, returns false.
    */
   public static boolean isExternalTreeUri(Uri uri) {
      if (uri == null || !"content".equalsIgnoreCase(uri.getScheme()) || uri.getAuthority() == null) {
         return false;
      }
      String authority = uri.getAuthority();
      boolean authorityVisible = false;
      for (int index = 0; index < authority.length(); index = index + Character.charCount(authority.codePointAt(index))) {
         if (!Character.isWhitespace(authority.codePointAt(index))) {
            authorityVisible = true;
            break;
         }
      }
      if (!authorityVisible || !DocumentsContract.isTreeUri(uri)) {
         return false;
      }
      String documentId = DocumentsContract.getTreeDocumentId(uri);
      for (int index = 0; index < documentId.length(); index = index + Character.charCount(documentId.codePointAt(index))) {
         if (!Character.isWhitespace(documentId.codePointAt(index))) {
            return true;
         }
      }
      return false;
   }
}
