package unnamed;

import java.util.List;

/**
 * A switch payload read in place: its size in code units and its targets.
 */
public interface HasTargets {
    int getCodeUnits();

    List getTargets();
}
