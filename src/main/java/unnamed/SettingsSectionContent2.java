/*
 * Composes a settings section whose label and description are chosen from the current gesture type
 * string. A header action is remembered and rebuilt when the gesture state or the receiver
 * changes. The section body is a GestureSettingsContent built from all thirteen fields, so every
 * state, the executor and the repository reach the nested content. Work is skipped through the
 * composer when the receiver and flags report no change.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

// Renders the gesture settings section whose title depends on the selected gesture type.
public final class SettingsSectionContent2 implements ComposableLambda3 {
    public final MutableState gestureType;
    public final MutableState titleState;
    public final MutableState enabledState;
    public final MutableState draftState;
    public final ArrayList items;
    public final Activity activity;
    public final AtomicBoolean busy;
    public final MutableState error;
    public final MutableState status;
    public final MutableState progress;
    public final MutableState flag;
    public final ExecutorService executor;
    public final SettingsStore repository;

    public SettingsSectionContent2(MutableState gestureType, MutableState titleState, MutableState enabledState, MutableState draftState, ArrayList items, Activity activity, AtomicBoolean busy, MutableState error, MutableState status, MutableState progress, MutableState flag, ExecutorService executor, SettingsStore repository) {
        this.gestureType = gestureType;
        this.titleState = titleState;
        this.enabledState = enabledState;
        this.draftState = draftState;
        this.items = items;
        this.activity = activity;
        this.busy = busy;
        this.error = error;
        this.status = status;
        this.progress = progress;
        this.flag = flag;
        this.executor = executor;
        this.repository = repository;
    }

    @Override public final Object invoke(Object invoke, Object composerArg, Object changedArg) {
        Cancellable receiver = (Cancellable) invoke;
        Composer composer = (Composer) composerArg;
        int changedFlags = (Integer) changedArg;
        receiver.getClass();

        // When bits 1 and 2 carry no information, the receiver is checked: bit 3 chooses an
        // instance comparison over changed(), and the outcome sets 4 when it differs or 2 when it
        // does not.
        if ((changedFlags & 6) == 0) {
            changedFlags |= ((changedFlags & 8) == 0 ? composer.changed(receiver) : composer.changedInstance(receiver)) ? 4 : 2;
        }
        boolean noChange = false;
        // Composes unless the flags masked with 0x13 equal 18, that is, receiver unchanged (2)
        // with bit 4 set and bit 0 clear.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x13) != 18)) {
            String translatedType;
            String title = (String) gestureType.getValue();
            // The hashCode switch narrows the candidates and equals confirms each one, because
            // different strings can share a hash; any unmatched value gets the default label.
            switch (title.hashCode()) {
                case -1325958191:
                    translatedType = title.equals("double") ? "\u53cc\u51fb\u624b\u52bf" : "\u5e16\u5b50\u7a7a\u767d\u533a\u57df\u624b\u52bf";
                    break;
                case 3327612:
                    translatedType = title.equals("long") ? "\u957f\u6309\u624b\u52bf" : "\u5e16\u5b50\u7a7a\u767d\u533a\u57df\u624b\u52bf";
                    break;
                case 113126854:
                    translatedType = title.equals("width") ? "\u8bc6\u522b\u8303\u56f4" : "\u5e16\u5b50\u7a7a\u767d\u533a\u57df\u624b\u52bf";
                    break;
                default:
                    translatedType = "\u5e16\u5b50\u7a7a\u767d\u533a\u57df\u624b\u52bf";
            }

            // Only the gesture type main gets the first description; every other value gets the
            // second.
            String description = ArrayEquals.areEqual((String) gestureType.getValue(), "main") ? "\u9ed8\u8ba4\u5173\u95ed\uff0c\u53ea\u5728\u5df2\u9a8c\u8bc1\u7684\u5361\u7247\u7559\u767d\u8bc6\u522b\u3002" : "\u53ea\u4fee\u6539\u8349\u7a3f\uff0c\u4fdd\u5b58\u540e\u751f\u6548\u3002";

            // The action is rebuilt when the gesture state changed, when the flags mark the
            // receiver as changed (4), or, with bit 3 set, when an instance comparison reports it
            // changed.
            boolean needsUpdate = composer.changed(gestureType) | ((changedFlags & 0xe) == 4 || (changedFlags & 8) != 0 && composer.changedInstance(receiver) ? true : noChange);
            Object rememberedAction = composer.rememberedValue();

            if (needsUpdate || rememberedAction == Opcodes.LIST_TYPE) {
                rememberedAction = new TaskDispatcher2(22, receiver, gestureType);
                composer.updateRememberedValue(rememberedAction);
            }

            // A new content object is created on every composition that gets this far.
            GestureSettingsContent content = new GestureSettingsContent(gestureType, titleState, enabledState, draftState, items, activity, busy, error, status, progress, flag, executor, repository);
            DialogHelper.settingsSection(translatedType, description, (Provider3) rememberedAction, false, ApiUtils.composableLambda(-541230259, content, composer), composer, 24576, 8);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
