/*
 * Immutable value holding a field's key, title, choices and two flags. The constructor takes a
 * bitmask that selects defaults, and equals, hashCode and toString all cover the same five fields.
 */
package unnamed;

import java.util.List;

public final class SpeechField {
    public final List choices;
    public final boolean multi;
    public final String key;
    public final boolean secret;
    public final String title;

    public SpeechField(String key, String title, List choices, int i) {
        // When bit 4 is set, the passed choices are ignored and EmptyList.INSTANCE is stored
        // instead.
        List emptyList = (i & 4) != 0 ? EmptyList.INSTANCE : choices;
        // Each flag is true when its bit is clear. For example, i = 8 gives multi false and secret
        // true; i = 0 makes both true; i = 28 gives empty choices and both flags false.
        boolean z = (i & 8) == 0;
        boolean z2 = (i & 16) == 0;
        this.key = key;
        this.title = title;
        this.choices = emptyList;
        this.multi = z;
        this.secret = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpeechField)) {
            return false;
        }
        SpeechField otherSpeechField = (SpeechField) obj;
        // Dereferences key, title and choices directly, so all three must be non-null for equals
        // and hashCode to work.
        return this.key.equals(otherSpeechField.key) && this.title.equals(otherSpeechField.title) && this.choices.equals(otherSpeechField.choices) && this.multi == otherSpeechField.multi && this.secret == otherSpeechField.secret;
    }

    public final int hashCode() {
        // Folds key, title, choices, multi and secret in order, each step scaled by 31, so objects
        // equal under equals hash the same.
        int iCombineString = Format.combineString(this.title, this.key.hashCode() * 31, 31);
        int iCombineBoolean = Format.combineBoolean((this.choices.hashCode() + iCombineString) * 31, 31, this.multi);
        return Boolean.hashCode(this.secret) + iCombineBoolean;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SpeechField(key=");
        sb.append(this.key);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", choices=");
        sb.append(this.choices);
        sb.append(", multi=");
        sb.append(this.multi);
        sb.append(", secret=");
        sb.append(this.secret);
        sb.append(")");
        return sb.toString();
    }
}
