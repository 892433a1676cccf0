/*
 * Action that opens an attachment picker for the given activity, passing along the three state
 * callbacks and the job. kind selects the allowed MIME types and the numeric picker mode handed to
 * AiChatHelper.pickAttachments. It always returns Unit once the picker call returns.
 */
package unnamed;

import android.app.Activity;

public final class MediaPickerAction implements Action {
    public final int kind;
    public final Activity activity;
    public final MutableState resultCallback;
    public final MutableState errorCallback;
    public final MutableState cancelCallback;
    public final CancellableJob permissionHelper;

    public MediaPickerAction(Activity activity, MutableState resultCallback, MutableState errorCallback, MutableState cancelCallback, CancellableJob permissionHelper, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
        this.cancelCallback = cancelCallback;
        this.permissionHelper = permissionHelper;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Kind 0 allows images only with mode 1, and kind 1 allows videos only with mode 2.
        switch (kind) {
            case 0: {
                String[] mimeTypes = {"image/*"};
                AiChatHelper.pickAttachments(activity, resultCallback, errorCallback, cancelCallback, permissionHelper, 1, mimeTypes);
                return unit;
            }
            case 1: {
                String[] mimeTypes = {"video/*"};
                AiChatHelper.pickAttachments(activity, resultCallback, errorCallback, cancelCallback, permissionHelper, 2, mimeTypes);
                return unit;
            }
            // Any other kind, including negative values, falls through to the document picker with
            // mode 3.
            default: {
                // Mixes wildcard text types with specific document types; the octet-stream entry
                // also admits generic binary files.
                String[] mimeTypes = {"text/*", "application/json", "application/pdf", 
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 
                    "application/octet-stream"};
                AiChatHelper.pickAttachments(activity, resultCallback, errorCallback, cancelCallback, permissionHelper, 3, mimeTypes);
                return unit;
            }
        }
    }
}
