package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The input method side of a view's text input: the view (a), its InputMethodManager looked up on
 * first use (b), and the holder (c, whose f is a {@link UiStateHolder} of the editor view and the
 * window's view) through which the keyboard is shown and hidden.
 */
public final class ImeController {
    public final Object a;
    public final Lazy b;
    public final Object c;

    public ImeController(View view, View windowView) {
        this.a = view;
        this.b = new LazyValue((Action) () -> (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        this.c = new ConfigProvider(3, new UiStateHolder(3, view, windowView));
    }
}
