package unnamed;

import java.util.List;

/**
 * A switch payload read in place: its size in code units and its targets.
 */
public interface HasTargets extends CodeInstruction {
    int getCodeUnits();

    List getTargets();

    /** A payload's size comes from its contents, not from its format. */
    @Override
    default int getSize() {
        return getCodeUnits();
    }
}
