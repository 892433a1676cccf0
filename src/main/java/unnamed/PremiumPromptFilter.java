package unnamed;

import java.lang.reflect.Field;

/**
 * Optional timeline contract for premium / subscription prompts: the prompt item type and the field
 * holding its server prompt type. Construction throws when X's model no longer has them.
 */
public final class PremiumPromptFilter {
    public final Class itemType;
    public final Field promptTypeField;

    public PremiumPromptFilter(ClassLoader classLoader) throws ReflectiveOperationException {
        itemType = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.timelines.items.t1");
        promptTypeField = DexReflectionUtils.findField(itemType, "b");
        if (promptTypeField.getType() != String.class) {
            throw new NoSuchFieldException("Premium prompt type");
        }
    }
}
