package kotlinx.collections.immutable.implementations.immutableList;

/** X's persistent list, the return type of x4.J and x4.B. */
public class a {
}
