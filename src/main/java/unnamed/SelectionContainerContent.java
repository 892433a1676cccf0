/*
 * Composable content for a selection container, in two variants picked by which constructor ran.
 * Variant 1, from the first constructor, wraps the content in a context-menu area for the
 * selection manager. It nests a variant 0 instance as that area's content. Variant 0 provides the
 * task holder through the selection registrar local and composes the content with the manager.
 * Either variant skips to its group end when shouldExecute says not to run.
 */
package unnamed;

public final class SelectionContainerContent implements TwoArgFunction {
    public final int e;
    public final SelectionManager f;
    public final TaskQueueHolder g;
    public final ComposableLambda h;

    public SelectionContainerContent(SelectionManager target, TaskQueueHolder value, ComposableLambda content) {
        this.e = 1;
        this.f = target;
        this.g = value;
        this.h = content;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        Unit unit = Unit.a;
        ComposableLambda content = this.h;
        TaskQueueHolder value = this.g;
        SelectionManager target = this.f;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (this.e) {
            case 0:
                // shouldExecute decides from bit 0 of changed and from whether its two low bits
                // equal 2.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    LocalProviders.provide(SelectionLocals.REGISTRAR.provides(value), ApiUtils.composableLambda(1199015344, SelectionContent.body(target, content), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The nested instance is built with the second constructor, so it runs case 0
                    // inside the menu area.
                    SelectionContent.contextMenuArea(target, ApiUtils.composableLambda(201187952, new SelectionContainerContent(value, content, target), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * Told apart from the first constructor only by parameter order. This one selects variant 0.
     */
    public SelectionContainerContent(TaskQueueHolder value, ComposableLambda content, SelectionManager target) {
        this.e = 0;
        this.g = value;
        this.h = content;
        this.f = target;
    }
}
