package unnamed;

import java.util.List;

/**
 * The read contract of a dex-parser item view; implemented by PackedSwitchPayload2.
 */
public interface ModuleHookContract {
    FormatKind getFormat();

    int getSize();

    List getTargets();
}
