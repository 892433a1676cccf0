package unnamed;

/** Base of the collection helper facade {@link CollectionsKt} (Kotlin's facade chain). */
public abstract class CollectionsBase {
}
