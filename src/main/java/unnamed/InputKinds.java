package unnamed;

import android.view.View;

/** The autofill hints of text-field input kinds. */
public final class InputKinds {
    public static final HintHolder EMAIL = new HintHolder(View.AUTOFILL_HINT_EMAIL_ADDRESS);
    public static final HintHolder PASSWORD = new HintHolder(View.AUTOFILL_HINT_PASSWORD);
    public static final HintHolder PHONE = new HintHolder(View.AUTOFILL_HINT_PHONE);

    private InputKinds() {
    }
}
