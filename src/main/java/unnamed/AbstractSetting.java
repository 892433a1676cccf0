/*
 * Abstract subclass of UiHelpers that declares no members of its own.
 */
package unnamed;

public abstract class AbstractSetting extends UiHelpers {}
