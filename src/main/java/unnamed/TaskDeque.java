package unnamed;

import java.util.ArrayDeque;

/**
 * Tasks an owner view runs outside of a frame: added as they come, drained (newest first) by
 * the out-of-frame executor until empty.
 */
public final class TaskDeque extends ArrayDeque<Object> {
}
