package unnamed;

import java.util.ArrayList;

/**
 * The drawing part of an indication for one interaction source: it keeps the presses in progress
 * and, while any is, draws a translucent overlay over the content.
 */
public class PressSession extends ModifierNode implements EventListener {
    public final EventChannel source;
    public final long overlayColor;
    public final ArrayList<Provider2> active = new ArrayList<>();

    public PressSession(EventChannel source, long overlayColor) {
        this.source = source;
        this.overlayColor = overlayColor;
    }

    /** Follows one interaction: a press adds, its release or cancel removes. */
    public void onInteraction(Provider2 interaction) {
        if (interaction instanceof NoOpProviderImpl || interaction instanceof HoverEnterInteraction || interaction instanceof FocusGainedInteraction) {
            active.add(interaction);
        } else if (interaction instanceof PressReleaseInteraction) {
            active.remove(((PressReleaseInteraction) interaction).a);
        } else if (interaction instanceof ProviderWrapper) {
            active.remove(((ProviderWrapper) interaction).provider);
        } else if (interaction instanceof HoverExitInteraction) {
            active.remove(((HoverExitInteraction) interaction).wrapped);
        } else if (interaction instanceof UnfocusInteraction) {
            active.remove(((UnfocusInteraction) interaction).a);
        }
    }

    public boolean isPressed() {
        return !active.isEmpty();
    }

    @Override
    public void onEvent(DrawContentDelegate scope) {
        scope.drawContent();
        if (isPressed()) {
            scope.fillRect(overlayColor, 0L, scope.getSize(), 1.0F, null, 2);
        }
    }

    @Override
    public void onDetach() {
        active.clear();
    }
}
