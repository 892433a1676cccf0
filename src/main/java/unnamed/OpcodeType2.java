package unnamed;

/** A callable a function reference stands for: the resolved form of a reference. */
public interface OpcodeType2 extends Resolvable {
}
