/*
 * Abstract subtype of ComposeHelpers that declares no members of its own.
 */
package unnamed;

public abstract class BaseFlowHandler extends ComposeHelpers {}
