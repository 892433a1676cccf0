package unnamed;

/**
 * Composer-wide constants. marker is the composer's empty-slot sentinel (what rememberedValue
 * returns for a slot never written); node-emitting code reads it before starting a node.
 */
public final class ComposerKt {
    public static final Object marker = Opcodes.LIST_TYPE;

    private ComposerKt() {
    }
}
