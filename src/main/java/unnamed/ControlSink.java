package unnamed;

/** SKELETON */
public class ControlSink {
}
