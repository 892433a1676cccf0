package unnamed;

/** SKELETON */
public class BackwardsColorSetting {
}
