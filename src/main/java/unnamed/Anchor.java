package unnamed;

import java.util.ArrayList;

/**
 * The handler nodes registered with an incomplete job (kotlinx's NodeList), in registration order.
 */
public final class Anchor extends ArrayList<JobHandlerNode> {
}
