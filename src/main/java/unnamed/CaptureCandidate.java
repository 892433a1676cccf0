package unnamed;

/** SKELETON */
public class CaptureCandidate {
}
