/*
 * Abstract dispatchable modifier node base that holds one static shared Registry.
 */
package unnamed;

public abstract class BaseModifierNode extends ModifierNode implements Dispatchable {

    public static final Registry REGISTRY = new Registry(5);

}
