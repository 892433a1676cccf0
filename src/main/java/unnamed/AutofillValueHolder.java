package unnamed;

import android.view.autofill.AutofillValue;

/** A platform autofill value kept in semantics (text, toggle, list or date). */
public final class AutofillValueHolder {
    public final AutofillValue value;

    public AutofillValueHolder(AutofillValue value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AutofillValueHolder && java.util.Objects.equals(((AutofillValueHolder) other).value, value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "AutofillValue(" + value + ")";
    }
}
