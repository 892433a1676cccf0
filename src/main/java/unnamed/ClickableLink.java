/*
 * Span that keeps a BaseActionHolder; a click only null-checks it, throwing NullPointerException
 * when target is null.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableLink extends ClickableSpan {
    public final BaseActionHolder target;

    public ClickableLink(BaseActionHolder baseActionHolder) {
        this.target = baseActionHolder;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        this.target.getClass();
    }
}
