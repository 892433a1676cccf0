package unnamed;

/** A node that tells its column parent how to align this child horizontally. */
public class AlignmentNode extends ModifierNode {
    public VerticalBias alignment;
}
