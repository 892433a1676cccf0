/*
 * Pairs a fixed name with a mutable enabled flag that starts false.
 */
package unnamed;

public final class GestureOption
{
    public final String name;
    public boolean enabled;
    
    public GestureOption(final String name) {
        this.name = name;
    }
}
