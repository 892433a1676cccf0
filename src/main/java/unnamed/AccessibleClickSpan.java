/*
 * Clickable text span that forwards a tap to its host's accessibility node as an action. The span
 * id goes into a Bundle so the action handler can tell which span fired.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickSpan extends ClickableSpan {
    public final int action;
    public final NodeInfoHolder host;
    public final int spanId;

    public AccessibleClickSpan(int spanId, NodeInfoHolder host, int action) {
        this.spanId = spanId;
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        NodeInfoHolder holder = this.host;
        holder.info.performAction(this.action, bundle);
    }
}
