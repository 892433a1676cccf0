package unnamed;

import java.util.List;

/**
 * Composable content for a preview toggle. It shows On or Off from enabled and passes the toggle a
 * remembered update action.
 */
public final class PreviewLaunchEffect implements ComposableLambda3 {
    public final boolean enabled;
    public final PreviewConfig config;
    public final String hint;
    public final String label;
    public final List items;
    public final MutableState stateFour;
    public final MutableState stateOne;
    public final MutableState stateThree;
    public final MutableState stateTwo;
    public final ConfigStore store;

    public PreviewLaunchEffect(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, PreviewConfig previewConfig, ConfigStore configStore, String str, String str2, List list, boolean z) {
        this.enabled = z;
        this.label = str;
        this.config = previewConfig;
        this.hint = str2;
        this.items = list;
        this.stateOne = mutableState;
        this.store = configStore;
        this.stateTwo = mutableState2;
        this.stateThree = mutableState3;
        this.stateFour = mutableState4;
    }

    @Override // unnamed.ComposableLambda3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposeContext contentScope = (ComposeContext) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        contentScope.getClass();
        // This is the Compose skip test. When the group need not run, skipToGroupEnd keeps the
        // previous output.
        if (composer.shouldExecute(iIntValue & 1, (iIntValue & 17) != 16)) {
            SwitchState switchState = this.enabled ? SwitchState.On : SwitchState.Off;
            // The action is rebuilt only when label, config, hint, enabled or items change. The
            // four MutableStates and the store are not compared, so a different store alone keeps
            // the old action.
            boolean zF = composer.changed(this.label) | composer.changedInstance(this.config) | composer.changed(this.hint) | composer.changed(this.enabled);
            List list = this.items;
            boolean zH = zF | composer.changedInstance(list);
            Object objL = composer.rememberedValue();
            if (zH || objL == Opcodes.LIST_TYPE) {
                objL = new PreviewUpdateLambda(this.label, this.hint, this.enabled, list, this.stateOne, this.config, this.store, this.stateTwo, this.stateThree, this.stateFour, 0);
                composer.updateRememberedValue(objL);
            }
            ToggleControls.renderToggle(switchState, (Action) ((FunctionReference) objL), null, null, false, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
