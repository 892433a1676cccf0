package unnamed;

/**
 * The owner of a callable reference (Kotlin's KDeclarationContainer): the class, or the file
 * facade of a top-level member. Implementations compare equal for the same Java class.
 */
public interface Accessor {
}
