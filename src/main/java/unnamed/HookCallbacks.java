package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.github.libxposed.api.XposedInterface;

import java.util.function.Consumer;

/**
 * Hooker on a host activity's onActivityResult(int, int, Intent) for the document picker: the
 * reply to DocumentPicker's pending request (same activity, same request code) is handed to its
 * callback (the picked Uri, or null when canceled) and kept from the host; other results pass.
 */
public final class HookCallbacks implements XposedInterface.Hooker {
    public final int kind;

    public HookCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        WeakListenerKey pending = DocumentPicker.pendingRequest;
        Object requestCode = chain.getArg(0);
        if (pending == null || !(requestCode instanceof Integer) || (Integer) requestCode != pending.requestCode
                || pending.reference.get() != chain.getThisObject()) {
            return chain.proceed();
        }
        int resultCode = (Integer) chain.getArg(1);
        Intent data = (Intent) chain.getArg(2);
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        Consumer<Uri> result = (Consumer<Uri>) pending.result;
        // Cleared first, so the callback may start another pick.
        DocumentPicker.clearPendingState();
        try {
            result.accept(uri);
        } catch (Throwable error) {
            Analytics.logError("extensions", "document_result", error);
        }
        return null;
    }
}
