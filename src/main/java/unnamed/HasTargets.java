package unnamed;

import java.util.List;

/**
 * The read contract of a dex-parser item view; implemented by PackedSwitchPayload.
 */
public interface HasTargets {
    int getCodeUnits();

    List getTargets();
}
