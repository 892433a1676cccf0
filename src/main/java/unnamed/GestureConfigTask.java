/*
 * Action whose captured values are typed by mode. Mode 0 builds a gesture preference map from five
 * state values, sets the seventh state to true, clears the eighth, and submits a
 * ReceiptDispatchTask to the executor. If building the map throws IllegalArgumentException, only
 * the eighth state is set to the message. Any other mode passes a speech setting change to
 * TtsSettingsKt.onSettingChanged and then clears the eleventh value.
 */
package unnamed;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GestureConfigTask implements Action {
    /**
     * Selects the branch in invoke, and with it how each untyped field is cast.
     */
    public final int mode;
    /**
     * In mode 0, first is the ExecutorService, second through eighth are ParcelableMutableStates,
     * ninth an AtomicBoolean, tenth a SettingsStore and eleventh the Activity. In other modes,
     * first is a SpeechField, second a String, third a SpeechExportSession, fourth a ConfigStore
     * and the rest MutableStates.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final StateRecordHolder fourth;
    public final MutableState fifth;
    public final MutableState sixth;
    public final MutableState seventh;
    public final MutableState eighth;
    public final Object ninth;
    public final Object tenth;
    public final Object eleventh;

    public GestureConfigTask(Object obj, Object obj2, Object obj3, StateRecordHolder stateRecordHolder, MutableState fieldState, MutableState fieldState2, MutableState fieldState3, MutableState fieldState4, Object obj4, Object obj5, Object obj6, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = stateRecordHolder;
        this.fifth = fieldState;
        this.sixth = fieldState2;
        this.seventh = fieldState3;
        this.eighth = fieldState4;
        this.ninth = obj4;
        this.tenth = obj5;
        this.eleventh = obj6;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        int i = this.mode;
        Object obj = this.eleventh;
        Object obj2 = this.tenth;
        Object obj3 = this.ninth;
        StateRecordHolder stateRecordHolder = this.fourth;
        Object obj4 = this.third;
        Object obj5 = this.second;
        Object obj6 = this.first;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ExecutorService executorService = (ExecutorService) obj6;
                ParcelableMutableState parcelableMutableState = (ParcelableMutableState) obj5;
                ParcelableMutableState parcelableMutableState2 = (ParcelableMutableState) obj4;
                ParcelableMutableState parcelableMutableState3 = (ParcelableMutableState) stateRecordHolder;
                ParcelableMutableState parcelableMutableState4 = (ParcelableMutableState) this.fifth;
                ParcelableMutableState parcelableMutableState5 = (ParcelableMutableState) this.sixth;
                ParcelableMutableState parcelableMutableState6 = (ParcelableMutableState) this.seventh;
                ParcelableMutableState parcelableMutableState7 = (ParcelableMutableState) this.eighth;
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj3;
                SettingsStore configStore2 = (SettingsStore) obj2;
                Activity activity = (Activity) obj;
                try {
                    // The keys take their values from second and third (the two enable flags),
                    // fourth and fifth (the two actions) and sixth (the blank width as text). An
                    // exception here skips both state changes and the submit.
                    LinkedHashMap preferenceMap = GestureConfig.toPreferenceMap(CollectionUtils.mapOf(new AnalyticsSection[]{new AnalyticsSection("gesture_long_press_enabled", (Boolean) parcelableMutableState.getValue()), new AnalyticsSection("gesture_double_tap_enabled", (Boolean) parcelableMutableState2.getValue()), new AnalyticsSection("gesture_long_press_action", (String) parcelableMutableState3.getValue()), new AnalyticsSection("gesture_double_tap_action", (String) parcelableMutableState4.getValue()), new AnalyticsSection("gesture_blank_width_dp", (String) parcelableMutableState5.getValue())}));
                    // Both states change on the calling thread before the task is submitted, and
                    // the same states are handed to the task.
                    parcelableMutableState6.setValue(Boolean.TRUE);
                    parcelableMutableState7.setValue(null);
                    executorService.submit(new ReceiptDispatchTask(atomicBoolean, configStore2, activity, preferenceMap, parcelableMutableState6, parcelableMutableState5, parcelableMutableState7, 0));
                    break;
                } catch (IllegalArgumentException e) {
                    String message = e.getMessage();
                    // The exception message goes to the eighth state; when the message is null, a
                    // fixed fallback text is used instead.
                    parcelableMutableState7.setValue(message != null ? message : "手势配置无效");
                    break;
                }
            default:
                // The key comes from the SpeechField and the new value from second. Once
                // onSettingChanged returns, the eleventh state is set to null.
                String str = ((SpeechField) obj6).key;
                TtsSettingsKt.onSettingChanged((SpeechExportSession) obj4, (ConfigStore) stateRecordHolder, this.fifth, this.sixth, this.seventh, this.eighth, (MutableState) obj3, (MutableState) obj2, str, (String) obj5);
                ((MutableState) obj).setValue(null);
                break;
        }
        return unit;
    }
}
