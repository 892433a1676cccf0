package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit of one request parameter row: kind 2 replaces the parameter's name, kind 3 its value, at
 * index in the parameter list state. An index past the list's end changes nothing.
 */
public final class ParamValueLambda implements ConfigSource {
    public final MutableState paramsState;
    public final int index;
    public final ParamEntry entry;
    public final int kind;

    public ParamValueLambda(MutableState paramsState, int index, ParamEntry entry, int kind) {
        this.paramsState = paramsState;
        this.index = index;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        String text = value == null ? "" : value.toString();
        ArrayList next = new ArrayList((List) paramsState.getValue());
        if (index >= 0 && index < next.size()) {
            next.set(index, kind == 2 ? new ParamEntry(text, entry.value) : new ParamEntry(entry.name, text));
            paramsState.setValue(List.copyOf(next));
        }
        return Unit.INSTANCE;
    }
}
