package unnamed;

/** The composition context a ValueHolder keeps and hands to the content composed under it. */
public interface ContextDistributor {
}
