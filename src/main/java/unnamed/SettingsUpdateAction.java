/*
 * No-argument action that sets e to false and f and g to the stored start and end values on the
 * target's C0() record, then passes that record to the notifier's current listener if one is
 * present.
 */
package unnamed;

public final class SettingsUpdateAction implements Action {
    public final LayoutNodeRef target;
    public final long startValue;
    public final long endValue;
    public final ChangeNotifier notifier;

    public SettingsUpdateAction(LayoutNodeRef target, long startValue, long endValue, ChangeNotifier notifier) {
        this.target = target;
        this.startValue = startValue;
        this.endValue = endValue;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke() {
        LayoutNodeRef target = this.target;
        target.C0().e = false;
        target.C0().f = startValue;
        target.C0().g = endValue;
        // The listener is read at call time; if it is null, the notification is skipped but the
        // record has already been updated.
        Parser listener = notifier.listenerRef.get();
        if (listener != null) {
            listener.invoke(target.C0());
        }
        return Unit.a;
    }
}
