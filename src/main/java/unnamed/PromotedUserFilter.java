package unnamed;

import java.lang.reflect.Field;

/**
 * Optional timeline contract for promoted users: the user item type, its promotion metadata field
 * (non-null when promoted) and its entry id field. Construction throws when the model changed.
 */
public final class PromotedUserFilter {
    public final Class itemType;
    public final Field promotionField;
    public final Field idField;

    public PromotedUserFilter(ClassLoader classLoader) throws ReflectiveOperationException {
        itemType = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.timelines.items.g2");
        promotionField = DexReflectionUtils.findField(itemType, "c");
        idField = DexReflectionUtils.findField(itemType, "a");
        if (idField.getType() != String.class) {
            throw new NoSuchFieldException("Promoted user id");
        }
    }
}
