/*
 * Carries two settings-screen actions that share a settings store and several mutable states, and
 * the constructor used picks the mode. Mode 0 rewrites the GET template draft from the voice list
 * state and reports the outcome in the status state. Mode 1 adds a signature-method choice entry
 * to a list and preselects the saved mode. owner, holderK and holderL hold different types per
 * mode and are cast back in invoke.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class TtsTemplateAction implements Action {
    /**
     * Either 0 or 1, fixed by the constructor used; it decides how invoke casts owner, holderK and
     * holderL.
     */
    public final int mode;
    public final MutableState state;
    public final ConfigStore settings;
    public final MutableState textState;
    public final MutableState statusState;
    public final MutableState inputState;
    public final AutoCloseable owner;
    public final Object holderK;
    public final Object holderL;

    /**
     * Mode 0 constructor; holderK and holderL are mutable states that are passed on to
     * onSettingChanged.
     */
    public TtsTemplateAction(MutableState state, MutableState textState, MutableState statusState, MutableState inputState, MutableState holderK, MutableState holderL, ConfigStore settings, SpeechExportSession owner) {
        this.mode = 0;
        this.settings = settings;
        this.owner = owner;
        this.state = state;
        this.textState = textState;
        this.statusState = statusState;
        this.inputState = inputState;
        this.holderK = holderK;
        this.holderL = holderL;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        AutoCloseable owner = this.owner;
        Object holderL = this.holderL;
        Object holderK = this.holderK;
        switch (mode) {
            case 0: {
                ConfigStore settings = this.settings;
                MutableState voiceState = this.state;
                SpeechExportSession session = (SpeechExportSession) owner;
                MutableState textState = this.textState;
                MutableState statusState = this.statusState;
                MutableState inputState = this.inputState;
                MutableState holderKState = (MutableState) holderK;
                MutableState holderLState = (MutableState) holderL;
                try {
                    // Reads the saved tts_get_template, passes it to Entry.replace with the {text}
                    // and {voice} placeholders, resolves the result against the voice list, and
                    // hands it to onSettingChanged under the same key.
                    TtsSettingsKt.onSettingChanged(session, settings, textState, statusState, voiceState, inputState, holderKState, holderLState, "tts_get_template", Entry.replace(TtsSettingsKt.getSetting(settings, "tts_get_template"), "{text}", "{voice}").resolve((List) voiceState.getValue()));
                    // This runs only after onSettingChanged returns, so a thrown error replaces it
                    // with the error's own message.
                    statusState.setValue("已更新 GET 草稿，保存后生效");
                } catch (Exception e) {
                    String message = e.getMessage();
                    // A null exception message falls back to a generic "GET parameter invalid"
                    // text.
                    statusState.setValue(message == null ? "GET 参数无效" : message);
                }
                return unit;
            }
            default: {
                // In mode 1, holderK must be an ArrayList and holderL an Activity, or these casts
                // throw ClassCastException.
                ArrayList holderKList = (ArrayList) holderK;
                Activity holderLActivity = (Activity) holderL;
                ComposeState composeState = (ComposeState) owner;
                String[] options = {"无签名", "MD5（PHP 参数排序）"};
                ConfigStore settings = this.settings;
                String signatureMode = ThirdPartyConfig.getConfigString(settings, "third_party_signature_mode");
                // The preselected index is 1 for php_md5, 0 for none and -1 for any other saved
                // value, matching the order of options.
                holderKList.add(DialogUtils.createChoiceEntry(holderLActivity, "签名方式", options, signatureMode.equals("php_md5") ? 1 : signatureMode.equals("none") ? 0 : -1, new IndexedConsumer(composeState, settings, this.state, this.textState, this.statusState, this.inputState), new DeferredInitTask(6)));
                return unit;
            }
        }
    }

    /**
     * Mode 1 constructor; unlike mode 0, its holderK and holderL are a list and an activity rather
     * than states.
     */
    public TtsTemplateAction(ArrayList holderK, Activity holderL, ConfigStore settings, ComposeState owner, MutableState state, MutableState textState, MutableState statusState, MutableState inputState) {
        this.mode = 1;
        this.holderK = holderK;
        this.holderL = holderL;
        this.settings = settings;
        this.owner = owner;
        this.state = state;
        this.textState = textState;
        this.statusState = statusState;
        this.inputState = inputState;
    }
}
