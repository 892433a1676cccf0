package unnamed;

/** SKELETON */
public class BackupHolder {
}
