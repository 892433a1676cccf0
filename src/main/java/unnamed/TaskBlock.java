package unnamed;

import android.content.ClipData;

/** The task that puts a text on the clipboard (a copy action launched in a coroutine scope). */
public final class TaskBlock implements BiActionHandler {
    public final Clipboard clipboard;
    public final AnnotatedText text;
    public final Object continuation;
    public final int kind;

    public TaskBlock(Clipboard clipboard, AnnotatedText text, Object continuation, int kind) {
        this.clipboard = clipboard;
        this.text = text;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        clipboard.setClip(new ClipEntry(ClipData.newPlainText("plain text", text.content)));
        return Unit.a;
    }
}
