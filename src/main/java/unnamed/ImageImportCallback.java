package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.util.function.Consumer;

/**
 * Takes the image picked for a model contact's avatar: it is shrunk and encoded off the main
 * thread and stored in the draft as messageContactAvatar; a failure is shown in the message state.
 */
public final class ImageImportCallback implements Consumer {
    public final CancellableJob job;
    public final MutableState busyState;
    public final MutableState messageState;
    public final ConfigStore values;
    public final Activity activity;

    public ImageImportCallback(CancellableJob job, MutableState busyState, MutableState messageState, ConfigStore values, Activity activity) {
        this.job = job;
        this.busyState = busyState;
        this.messageState = messageState;
        this.values = values;
        this.activity = activity;
    }

    @Override
    public final void accept(Object picked) {
        if (!(picked instanceof Uri) || job.closed) {
            return;
        }
        busyState.setValue(Boolean.TRUE);
        messageState.setValue(null);
        job.submit(new TaskDispatcher2(1, activity, picked), avatar -> {
            busyState.setValue(Boolean.FALSE);
            if (avatar != null) {
                values.put("messageContactAvatar", avatar);
            }
            return Unit.INSTANCE;
        }, error -> {
            busyState.setValue(Boolean.FALSE);
            messageState.setValue(AiChatHelper.describeError((Throwable) error));
            return Unit.INSTANCE;
        });
    }
}
