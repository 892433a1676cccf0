package unnamed;

/**
 * The owner views attached to windows: ComposeView.attachedViews, which the system-property
 * callback walks as ComposeView.instances. Callers synchronize on the registry when they change it.
 */
public final class ViewRegistry extends InstanceList {
}
