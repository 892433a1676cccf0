package unnamed;

/**
 * A reference to a property (Kotlin's KProperty); property references compare equal to any
 * PropertyLike that resolves to the same property.
 */
public interface PropertyLike {
}
