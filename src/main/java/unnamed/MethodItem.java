package unnamed;

/**
 * A method defined in a dex file: getKind gives its code (null for an abstract or native method)
 * and getSize its access flags.
 */
public interface MethodItem {
    ItemCollection getKind();

    int getSize();
}
