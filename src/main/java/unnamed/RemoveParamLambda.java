package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Removes the request parameter at index from the parameter list state. */
public final class RemoveParamLambda implements Action {
    public final int index;
    public final int kind;
    public final MutableState paramsState;

    public RemoveParamLambda(int index, int kind, MutableState paramsState) {
        this.index = index;
        this.kind = kind;
        this.paramsState = paramsState;
    }

    @Override
    public final Object invoke() {
        ArrayList next = new ArrayList((List) paramsState.getValue());
        if (index >= 0 && index < next.size()) {
            next.remove(index);
            paramsState.setValue(List.copyOf(next));
        }
        return Unit.INSTANCE;
    }
}
