/*
 * Acts as a three-argument composable callback whose `mode` is fixed by the constructor used. Mode
 * 0 comes from a `SourceProvider` and builds a `Modifier`. Mode 1 comes from an `Action` and
 * renders a switch. The `flag` is read in both modes: as the pressable element's flag in mode 0
 * and as the on/off state of the switch in mode 1. `content` holds whichever object the
 * constructor received and is cast back according to `mode`.
 */
package unnamed;

public final class ComposableFunction implements ComposableLambda3 {
    public final Object content;
    public final boolean flag;
    public final int mode;

    public ComposableFunction(Action composable, boolean flag) {
        this.mode = 1;
        this.flag = flag;
        this.content = composable;
    }

    public ComposableFunction(SourceProvider transformer, boolean flag) {
        this.mode = 0;
        this.content = transformer;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int mode = this.mode;
        Object content = this.content;
        boolean flag = this.flag;
        switch (mode) {
            case 0:
                Modifier $this$$receiver = (Modifier) p1;
                Composer $composer = (Composer) p2;
                ((Number) p3).intValue();
                $this$$receiver.getClass();
                // This group must be closed by the `end(false)` call below before returning, or
                // the composer's group nesting goes out of balance.
                $composer.startGroup(-1908103287);
                Object rememberedValue = $composer.rememberedValue();
                // The slot holds `Opcodes.LIST_TYPE` until something is stored, so the
                // `EventChannel` is made once and the same instance is reused on later
                // recompositions.
                if (rememberedValue == Opcodes.LIST_TYPE) {
                    rememberedValue = new EventChannel();
                    $composer.updateRememberedValue(rememberedValue);
                }
                final EventChannel interactionSource = (EventChannel) rememberedValue;
                Modifier it = ResourceFactory.wrapSource(interactionSource, (SourceProvider) content);
                Modifier $this$$receiver2 = it;
                // The same interaction source is passed to both the wrapped source and the
                // `PressableElement`, so both work on one channel.
                Modifier flow = $this$$receiver2.apply(new PressableElement(interactionSource, null, flag));
                $composer.end(false);
                return flow;
            default:
                ComposeContext $this$SurfaceActionButton = (ComposeContext) p1;
                Composer $composer2 = (Composer) p2;
                int $dirty = ((Number) p3).intValue();
                $this$SurfaceActionButton.getClass();
                // Runs only if `shouldExecute` agrees; its second argument is true unless the
                // masked bits 0 and 4 equal exactly 16.
                if ($composer2.shouldExecute($dirty & 1, ($dirty & 17) != 16)) {
                    // `flag` true renders `SwitchState.On`, and false renders `SwitchState.Off`.
                    IntMath.renderSwitch(flag ? SwitchState.On : SwitchState.Off, (Action) content, null, null, false, $composer2, 0);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
