/*
 * Adds no members to NodeContract.
 */
package unnamed;

public interface SourceHolder2 extends NodeContract {}
