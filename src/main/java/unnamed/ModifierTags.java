package unnamed;

/** SKELETON */
public class ModifierTags {
}
