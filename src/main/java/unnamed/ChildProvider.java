/*
 * Provider that can also return another provider for an integer index.
 */
package unnamed;

public interface ChildProvider extends BaseProvider {
    BaseProvider forIndex(int i);
}
