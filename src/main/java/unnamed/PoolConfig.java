package unnamed;

import android.speech.tts.Voice;

import java.util.Comparator;

/** Orders system voices for the voice list: by name, ignoring case (kind 20). */
public final class PoolConfig implements Comparator {
    public final int kind;

    public PoolConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return String.CASE_INSENSITIVE_ORDER.compare(((Voice) first).getName(), ((Voice) second).getName());
    }
}
