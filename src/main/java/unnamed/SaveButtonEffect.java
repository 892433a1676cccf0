package unnamed;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Save button for gesture settings. Its label and enabled flag follow savingState, and a click
 * runs a remembered GestureSaveAction.
 */
public final class SaveButtonEffect implements ComposableLambda3 {
    public final ParcelableMutableState firstGestureState;
    public final ParcelableMutableState secondGestureState;
    public final ParcelableMutableState thirdGestureState;
    public final ParcelableMutableState fourthGestureState;
    public final ParcelableMutableState fifthGestureState;
    public final ParcelableMutableState savingState;
    public final ParcelableMutableState sixthGestureState;
    public final ExecutorService executor;
    public final AtomicBoolean guard;
    public final SettingsStore configStore;
    public final Activity activity;

    public SaveButtonEffect(ParcelableMutableState parcelableMutableState, ParcelableMutableState parcelableMutableState2, ParcelableMutableState parcelableMutableState3, ParcelableMutableState parcelableMutableState4, ParcelableMutableState parcelableMutableState5, ParcelableMutableState parcelableMutableState6, ParcelableMutableState parcelableMutableState7, ExecutorService executorService, AtomicBoolean atomicBoolean, SettingsStore configStore2, Activity activity) {
        this.firstGestureState = parcelableMutableState;
        this.secondGestureState = parcelableMutableState2;
        this.thirdGestureState = parcelableMutableState3;
        this.fourthGestureState = parcelableMutableState4;
        this.fifthGestureState = parcelableMutableState5;
        this.savingState = parcelableMutableState6;
        this.sixthGestureState = parcelableMutableState7;
        this.executor = executorService;
        this.guard = atomicBoolean;
        this.configStore = configStore2;
        this.activity = activity;
    }

    @Override // unnamed.ComposableLambda3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposeContext composeContext = (ComposeContext) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        composeContext.getClass();
        if (composer.shouldExecute(iIntValue & 1, (iIntValue & 17) != 16)) {
            ParcelableMutableState savingState = this.savingState;
            // While savingState is true the button reads "正在保存…" and is disabled. No second save
            // can start from this button until the flag clears.
            String str = ((Boolean) savingState.getValue()).booleanValue() ? "正在保存…" : "保存";
            boolean enabled = !((Boolean) savingState.getValue()).booleanValue();
            Modifier modifier = ConfigUtils.testTag(EmptyModifier.INSTANCE, "gesture.save");
            // Every value the action captures is compared here, including all seven states, the
            // executor, the guard, the store and the activity. Any change rebuilds the action, so
            // it cannot keep outdated references.
            boolean changed = composer.changed(this.firstGestureState) | composer.changed(this.secondGestureState) | composer.changed(this.thirdGestureState) | composer.changed(this.fourthGestureState) | composer.changed(this.fifthGestureState) | composer.changed(savingState) | composer.changed(this.sixthGestureState) | composer.changedInstance(this.executor) | composer.changedInstance(this.guard) | composer.changedInstance(this.configStore) | composer.changedInstance(this.activity);
            Object objL = composer.rememberedValue();
            if (changed || objL == Opcodes.LIST_TYPE) {
                // The same AtomicBoolean guard instance is handed to each rebuilt action, so all
                // of them share one flag.
                objL = new GestureConfigTask(this.executor, this.firstGestureState, this.secondGestureState, this.thirdGestureState, this.fourthGestureState, this.fifthGestureState, savingState, this.sixthGestureState, this.guard, this.configStore, this.activity, 0);
                composer.updateRememberedValue(objL);
            }
            AppUtils.textButton(str, (Action) objL, modifier, enabled, 0.0f, 0.0f, 0.0f, null, null, null, composer, 384, 4080);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
