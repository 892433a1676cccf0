package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands out text input sessions ({@link Selectable}) on a platform text input, one at a time: a
 * new session replaces the current one. The current session is readable as {@code current} or
 * {@code currentSession}.
 */
public final class InputService {
    public final TextInputServiceRef platform;
    public final AtomicReference current = new AtomicReference();
    public final AtomicReference currentSession = current;

    public InputService(TextInputServiceRef platform) {
        this.platform = platform;
    }

    public Selectable startInput(TextFieldValue value, ImeOptions imeOptions, Object onEditCommand, Object onImeAction) {
        this.platform.startInput(value, imeOptions, onEditCommand, onImeAction);
        Selectable session = new Selectable(this, this.platform);
        this.current.set(session);
        return session;
    }

    /** Stops input if the session is still the current one. */
    public void stopInput(Selectable session) {
        if (this.current.compareAndSet(session, null)) this.platform.stopInput();
    }
}
