/*
 * A callback that ends a busy phase and publishes a result and a message into three shared states.
 * Mode 0 takes a File, and any other mode takes a ResponseParser. Both modes clear the busy flag
 * and store the result. They then store the given message or, when it is null, a fixed default
 * text for that mode.
 */
package unnamed;

import java.io.File;

public final class ResultStateSetter implements BiActionHandler {
    public final int mode;
    public final MutableState busyFlag;
    public final MutableState resultHolder;
    public final MutableState messageHolder;

    public ResultStateSetter(MutableState busyFlag, MutableState resultHolder, MutableState messageHolder, int mode) {
        this.mode = mode;
        this.busyFlag = busyFlag;
        this.resultHolder = resultHolder;
        this.messageHolder = messageHolder;
    }

    /** Delivers a result and a message: the same as invoke. */
    public final Object deliver(Object result, Object message) {
        return invoke(result, message);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Unit unit = Unit.a;
        MutableState messageHolder = this.messageHolder;
        MutableState resultHolder = this.resultHolder;
        MutableState busyFlag = this.busyFlag;
        switch (i) {
            case 0:
                File file = (File) obj;
                String str = (String) obj2;
                // The busy flag is cleared before the result is stored, through a different helper
                // in each mode.
                TtsSettingsKt.updateState(busyFlag, false);
                resultHolder.setValue(file);
                // Only null falls back to the built-in text; a non-null message, even an empty
                // one, is stored as given.
                if (str == null) {
                    str = "\u8bed\u97f3\u5df2\u751f\u6210\uff0c\u53ef\u91cd\u65b0\u64ad\u653e\u3001\u4fdd\u5b58\u6216\u5206\u4eab";
                }
                messageHolder.setValue(str);
                return unit;
            default:
                ResponseParser responseParser = (ResponseParser) obj;
                String str2 = (String) obj2;
                ThirdPartyConfig.setStateValue(busyFlag, false);
                resultHolder.setValue(responseParser);
                // Same fallback rule as mode 0, with this mode's own default text.
                if (str2 == null) {
                    str2 = "\u6837\u672c\u5df2\u89e3\u6790\uff0c\u53ef\u9009\u62e9\u4e0b\u8f7d\u4e0e\u547d\u540d\u5b57\u6bb5";
                }
                messageHolder.setValue(str2);
                return unit;
        }
    }
}
