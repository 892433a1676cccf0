/*
 * Composable lambda holding dialog parameters; on invoke it renders them through
 * DialogHelper.render, or skips the group when the change flags allow it.
 */
package unnamed;

public final class StyledContentBlock implements ComposableLambda3 {
    public final String label;
    public final SessionFactory shape;
    public final TextFieldColors typography;
    public final float width;
    public final long duration;
    /**
     * Declared as Readable but set from a MutableState; read anew on each executed invoke.
     */
    public final Readable modifier;

    public StyledContentBlock(String label, SessionFactory shape, TextFieldColors typography,
                              float width, long duration, MutableState modifier) {
        this.label = label;
        this.shape = shape;
        this.typography = typography;
        this.width = width;
        this.duration = duration;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        BiActionHandler scope = (BiActionHandler) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        scope.getClass();
        // When bits 1 and 2 (mask 6) are both clear, the scope's change state is not yet known, so
        // it is computed: 4 if changedInstance reports a change, 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.changedInstance(scope) ? 4 : 2;
        }

        // The second argument is false only when bits 0, 1 and 4 read exactly as 18 (changed & 19
        // == 18); any other pattern asks for execution.
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {

            // Read here so the state value is fetched only when rendering.
            boolean flag = (Boolean) this.modifier.getValue();
            DialogHelper.render(this.label, this.shape, this.typography, this.width,
                    this.duration, flag, scope, composer,
                    changed << 24 & 234881024);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.a;
    }
}
