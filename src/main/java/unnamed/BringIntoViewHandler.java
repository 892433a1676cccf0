package unnamed;

/**
 * A node that can scroll or move so a child's rectangle becomes visible: given the child's
 * coordinates and a provider of the rectangle in them, it brings the rectangle into view
 * (suspending; continuation resumes when done).
 */
public interface BringIntoViewHandler {
    Object modifyFocusRect(LayoutNodeRef childCoordinates, TaskDispatcher2 rectProvider, AbstractNode continuation);
}
