/*
 * Plain mutable holder for two integer states, both null until assigned.
 */
package unnamed;

public final class ValuePair {
    public ParcelableMutableIntState first;
    public ParcelableMutableIntState second;
}
