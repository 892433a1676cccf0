/*
 * Empty abstract subtype of UiHelpers that adds no members.
 */
package unnamed;

public abstract class BaseUiHelpersSubclass extends UiHelpers {
}
