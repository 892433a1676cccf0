package unnamed;

/**
 * A dispatcher that can run work after a delay (kotlinx's Delay); the same contract as
 * DelayScheduler, under the name these dispatchers use.
 */
public interface DelayHandler extends DelayScheduler {
}
