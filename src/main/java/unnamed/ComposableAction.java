/*
 * Renders one radio button for a group, selected when its group equals lastGroup, and keeps its
 * click action in the composer's remembered slot so the action is rebuilt only when group,
 * consumer or dispatcher change.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class ComposableAction implements ComposableLambda3 {
    public final int group;
    public final int lastGroup;
    public final IntConsumer consumer;
    public final Cancellable dispatcher;

    public ComposableAction(int group, int lastGroup, Cancellable dispatcher, IntConsumer consumer) {
        this.group = group;
        this.lastGroup = lastGroup;
        this.consumer = consumer;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ComposeContext scope = (ComposeContext) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        scope.getClass();
        // Bit 1 of changed and the pair masked by 17 decide whether this call must run; when
        // shouldExecute says no, the group is skipped whole.
        if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            boolean selected = this.group == this.lastGroup;
            // Uses non-short-circuit | so that changed and changedInstance are called for all
            // three inputs on every run.
            boolean invalid = composer.changedInstance(this.consumer) | composer.changed(this.group) | composer.changedInstance(this.dispatcher);
            Object action = composer.rememberedValue();
            // A new action is built when any input changed or the slot still holds the
            // Opcodes.LIST_TYPE marker, as on the first run.
            if (invalid || action == Opcodes.LIST_TYPE) {
                action = new IntConsumerAction(this.group, 1, this.dispatcher, this.consumer);
                composer.updateRememberedValue(action);
            }

            ComposeHelpers.RadioButtonTransition(selected, (Action) action, null, null, false, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.a;
    }
}
