package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.github.libxposed.api.XposedInterface;

/**
 * Hooker on the host's onActivityResult for the font import (kind 9): the reply to the font picker
 * (request code 22598) is taken from the host; a picked file is imported on a background thread
 * (checked as a font, then saved), a canceled pick changes nothing. Other results pass.
 */
public final class HookCallback implements XposedInterface.Hooker {
    /** The request code the font picker is opened with. */
    public static final int FONT_REQUEST_CODE = 22598;

    public final StorageHelper settings;
    public final int kind;

    public HookCallback(StorageHelper settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        Object requestCode = chain.getArg(0);
        if (!(requestCode instanceof Integer) || (Integer) requestCode != FONT_REQUEST_CODE || !(chain.getThisObject() instanceof Activity)) {
            return chain.proceed();
        }
        int resultCode = (Integer) chain.getArg(1);
        Intent data = (Intent) chain.getArg(2);
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uri != null) {
            Thread worker = new Thread(new DispatchTask2(6, uri), "xai-font-import");
            worker.setDaemon(true);
            worker.start();
        }
        return null;
    }
}
