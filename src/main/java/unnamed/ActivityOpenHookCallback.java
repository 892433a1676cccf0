package unnamed;

import android.app.Activity;
import android.content.Intent;

import io.github.libxposed.api.XposedInterface;

/**
 * Hooker on a host activity's onActivityResult(int, int, Intent) for the log export: the reply to
 * the export's document picker (request code 22604) goes to LogExporter with the active export
 * token, and the host never sees it; every other result passes to the host.
 */
public final class ActivityOpenHookCallback implements XposedInterface.Hooker {
    /** The request code LogExporter opens its picker with. */
    public static final int EXPORT_REQUEST_CODE = 22604;

    public final int kind;

    public ActivityOpenHookCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        Object requestCode = chain.getArg(0);
        Object thisObject = chain.getThisObject();
        if (!(requestCode instanceof Integer) || (Integer) requestCode != EXPORT_REQUEST_CODE || !(thisObject instanceof Activity)) {
            return chain.proceed();
        }
        long token = LogExporter.exportTokens.currentToken();
        if (token == 0L) {
            // No export is waiting: the result is not ours after all.
            return chain.proceed();
        }
        int resultCode = (Integer) chain.getArg(1);
        Intent data = (Intent) chain.getArg(2);
        LogExporter.handleExportResult((Activity) thisObject, token, resultCode, data);
        return null;
    }
}
