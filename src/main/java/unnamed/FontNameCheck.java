package unnamed;

import java.util.List;

/**
 * Checkbox change of a switch row whose setting has aliases: writes the new state to the key and
 * to every alias, so the row's "any of them on" reading follows the click.
 */
public final class FontNameCheck implements Parser {
    public final int kind;
    public final FontHost host;
    public final List keys;

    public FontNameCheck(int kind, FontHost host, List keys) {
        this.kind = kind;
        this.host = host;
        this.keys = keys;
    }

    @Override
    public Object parse(Object checked) {
        boolean on = Boolean.TRUE.equals(checked);
        for (Object key : keys) {
            host.storage.putBoolean2((String) key, on);
        }
        host.changed();
        return Unit.INSTANCE;
    }
}
