package unnamed;

/** The contract of a modifier node toward its layout: whether it measures with the parent's layout. */
public interface NodeContract {
    boolean usesParentLayout();
}
