/*
 * Holds one owner object, and each method casts it to the type that method needs, so an owner of
 * any other type makes that cast throw ClassCastException. execute runs a stored callback action.
 * showModuleStatus builds a status text for MainActivity from a Bundle reported by the host.
 * removeListener drops the owner from the global snapshot observers, and run fetches and parses a
 * model list over HTTP.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.github.lorvelin.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

public final class StatusFetchTask {
    public final Object owner;

    public StatusFetchTask(Object owner) {
        this.owner = owner;
    }

    public void execute() {
        ((CallbackAction) ((HostContext) owner).action).run();
    }

    /**
     * Always clears diagnosticsPending, then builds text only when the activity is resumed and has
     * a status presenter. A null Bundle means the host sent nothing.
     */
    public void showModuleStatus(Bundle b) {
        MainActivity activity = (MainActivity) owner;
        activity.diagnosticsPending = false;
        if (activity.resumed && activity.statusPresenter != null) {
            String message2 = "";
            boolean hostInstalled = true;
            try {
                // The message starts with the host app's version name and long version code. If
                // the package is not found, only the not-installed text is shown and the Bundle is
                // ignored.
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.twitter.android", 0);
                message2 = "X " + packageInfo.versionName + " / " + packageInfo.getLongVersionCode();
            } catch (PackageManager.NameNotFoundException unused) {
                message2 = activity.getString(R.string.status_x_not_installed);
                hostInstalled = false;
            }

            // without X installed only the not-installed message is shown
            if (hostInstalled && b == null) {
                message2 = message2 + "\n" + activity.getString(R.string.status_host_missing);
            } else if (hostInstalled) {
                StringBuilder sb2 = new StringBuilder(message2);
                sb2.append("\n宿主已连接");
                // Any module code other than 8, including a missing key read as -1, adds a note
                // that the host still loads an older module until restarted.
                long moduleCode = b.getLong("module_code", -1L);
                if (moduleCode != 8L) {
                    sb2.append("\n宿主仍加载 XAi ");
                    sb2.append(b.getString("module_version", "未知版本"));
                    sb2.append("，重新启动 X 后加载当前模块。");
                }
                Bundle values = b.getBundle("values");
                if (values == null) {
                    message2 = sb2.toString();
                } else {
                    // blocked takes precedence over discovery_ready, and both are compared with
                    // the exact string "true".
                    if ("true".equals(values.getString("blocked"))) {
                        sb2.append("\n当前宿主的增强功能已停用");
                    } else if ("true".equals(values.getString("discovery_ready"))) {
                        sb2.append("\nDEX 适配已完成");
                    } else {
                        sb2.append("\nDEX 适配准备中");
                    }
                    String compatibility = values.getString("compatibility");
                    if (compatibility != null) {
                        // appended only when it contains a non-whitespace code point
                        int cpLen = compatibility.length();
                        int cp;
                        // Walks code points with charCount so a surrogate pair is tested as one
                        // character. For example, "  ok" is appended and "   " is not.
                        for (int ci = 0; ci < cpLen; ci += Character.charCount(cp)) {
                            cp = compatibility.codePointAt(ci);
                            if (!Character.isWhitespace(cp)) {
                                sb2.append('\n').append(compatibility);
                                break;
                            }
                        }
                    }
                    // Keys are sorted so detail lines follow alphabetical order. Matching ignores
                    // case through Locale.ROOT, so "ScanCount" and "imageCache" both match, while
                    // discovery_ready is excluded because it was shown above.
                    ArrayList<String> keys = new ArrayList<String>(values.keySet());
                    Collections.sort(keys);
                    // at most 12 scan, discovery or cache details are listed
                    int detailCount = 0;
                    for (String key : keys) {
                        String lower = key.toLowerCase(Locale.ROOT);
                        boolean isScanKey = lower.startsWith("scan") || lower.startsWith("discovery") || lower.contains("cache");
                        if (isScanKey && !"discovery_ready".equals(key)) {
                            String value = values.getString(key);
                            if (value != null) {
                                int vLen = value.length();
                                int vcp;
                                for (int vi = 0; vi < vLen; vi += Character.charCount(vcp)) {
                                    vcp = value.codePointAt(vi);
                                    if (!Character.isWhitespace(vcp)) {
                                        sb2.append('\n').append(value);
                                        detailCount++;
                                        break;
                                    }
                                }
                            }
                            // Only appended values are counted, so null or blank ones use no slot,
                            // and the loop stops after the twelfth line.
                            if (detailCount == 12) break;
                        }
                    }
                    // The settings entry goes last, after the details, and its whitespace is not
                    // checked.
                    String settingsEntry = values.getString("settings_entry");
                    if (settingsEntry != null) {
                        sb2.append('\n').append(settingsEntry);
                    }
                    message2 = sb2.toString();
                }
            }
            activity.hostStatus = message2;
            ActivityBridge bridge = activity.statusPresenter;
            String frameworkStatus = activity.frameworkStatus;
            // These getClass calls act as null checks before the text is posted to the UI thread
            // together with frameworkStatus.
            bridge.getClass();
            frameworkStatus.getClass();
            message2.getClass();
            bridge.activity.runOnUiThread(new ShowStatusAction(bridge, frameworkStatus, message2, 13));
        }
    }

    public void removeListener() {
        BiActionHandler biFunction2 = (BiActionHandler) owner;
        // Under the lock, observers is replaced by a fresh list that leaves out only the first
        // element equal to the owner. Later duplicates stay, and with no match the copy has the
        // same contents.
        synchronized (Snapshots.lock) {
            Iterable nonRemovingObservers = Snapshots.observers;
            nonRemovingObservers.getClass();
            ArrayList<Object> builder = new ArrayList<Object>(CollectionUtils.sizeOrDefault(nonRemovingObservers));
            boolean removed = false;
            for (Object item : nonRemovingObservers) {
                // isSame set to 1 means the item is kept; it drops to 0 only for the one removed
                // match.
                int isSame = 1;
                if (!removed) {
                    if (ObjectUtils.areEqual(item, biFunction2)) {
                        removed = true;
                        isSame = 0;
                    }
                }
                if (isSame != 0) {
                    builder.add(item);
                }
            }
            Snapshots.observers = builder;
        }
    }

    public List run() throws IOException {
        SpeechHttpClient sota = (SpeechHttpClient) owner;
        // checkActive runs before the request and again around parsing, so cancellation is noticed
        // between stages. The request passes a 2 MiB size argument.
        sota.checkActive();
        try {
            String source = sota.request("https://platform.minimax.cn/docs/api-reference/speech/t2a/api/openapi.json", "{}", 2 * 1024 * 1024, null, null).text();
            sota.checkActive();
            sota.checkActive();
            List models = JsonParser.parseModels(source);
            sota.checkActive();
            return models;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            throw ApiUtils.wrapNetworkError(e, "官方模型列表");
        }
    }
}
