package unnamed;

/**
 * A method reference as a method handle's payload: class, name and prototype.
 */
public interface MethodProto extends NamedNode {
}
