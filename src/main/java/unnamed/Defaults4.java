/*
 * Shared constants: a DispatchLambda built with 26, and the result of Packer.pack(0, 0, 0, 0, 15).
 */
package unnamed;

public abstract class Defaults4 {
    public static final DispatchLambda defaultConfig = new DispatchLambda(26);
    public static final long defaultPacked = Packer.pack(0, 0, 0, 0, 15);
}
