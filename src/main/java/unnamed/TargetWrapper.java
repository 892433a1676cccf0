/*
 * Holds one ProgressState as a TargetBase subtype and adds no behavior.
 */
package unnamed;

public final class TargetWrapper extends TargetBase
{
    public final ProgressState target;

    public TargetWrapper(ProgressState target)
    {
        this.target = target;
    }
}
