package unnamed;

import java.util.List;

/**
 * A switch payload of a method being built: its format, size in code units and targets.
 */
public interface ModuleHookContract {
    FormatKind getFormat();

    int getSize();

    List getTargets();
}
