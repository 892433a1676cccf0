package unnamed;

/** A modifier node told its layout coordinates whenever its global position changes. */
public interface PositionAwareNode extends EventHandler {
}
