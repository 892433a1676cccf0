package unnamed;

/** The node of an indication modifier: it holds the running session for its source. */
public class IndicationNode extends ModifierNode {
    public PressSession session;

    /** Joins session under this node, so it draws with it. */
    public void startSession(PressSession session) {
        if (session != null) {
            session.parentNode = this;
            if (isAttached() && !session.isAttached()) {
                session.markAsAttached();
            }
        }
    }

    /** Detaches session from this node. */
    public void stopSession(PressSession session) {
        if (session != null) {
            if (session.isAttached()) {
                session.markAsDetached();
            }
            session.parentNode = null;
        }
    }

    @Override
    public void onAttach() {
        if (session != null && !session.isAttached()) {
            session.markAsAttached();
        }
    }

    @Override
    public void onDetach() {
        if (session != null && session.isAttached()) {
            session.markAsDetached();
        }
    }
}
