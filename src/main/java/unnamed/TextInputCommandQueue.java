package unnamed;

import android.view.View;

/**
 * The text input of a view as a queue of commands ({@link TextInputCommand}: start or stop input, show or hide
 * the keyboard) applied together on the view's thread (DispatchTask2's default branch takes the
 * queue, m, and the pending run, n): later commands override earlier ones.
 */
public final class TextInputCommandQueue {
    public final View a;
    public final ImeController b;
    public final NodeStack m = new NodeStack(new Object[16]);
    public Runnable n;

    public TextInputCommandQueue(View view, ImeController ime) {
        this.a = view;
        this.b = ime;
    }
}
