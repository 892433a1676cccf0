package unnamed;

/**
 * A field reference: the defining class, the field's name and its type, as descriptors.
 */
public interface FieldSignatureSource extends ResultItem {
    String getPath();

    String getName();

    String getType();
}
