package unnamed;

/** SKELETON */
public class ConfigChangeCallbacks {
}
