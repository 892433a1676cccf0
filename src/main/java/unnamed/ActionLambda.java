package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation and list actions of the third-party settings panel. Kinds 14 to 19 switch the page
 * state (authentication, response, download, naming, parameters, request); kind 20 appends an
 * empty parameter to the parameter list state.
 */
public final class ActionLambda implements Provider3 {
    public final MutableState state;
    public final int kind;

    public ActionLambda(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 14 -> state.setValue("authentication");
            case 15 -> state.setValue("response");
            case 16 -> state.setValue("download");
            case 17 -> state.setValue("naming");
            case 18 -> state.setValue("parameters");
            case 19 -> state.setValue("request");
            default -> {
                List current = (List) state.getValue();
                ArrayList next = new ArrayList(current == null ? List.of() : current);
                next.add(new ParamEntry("", ""));
                state.setValue(List.copyOf(next));
            }
        }
        return Unit.INSTANCE;
    }
}
