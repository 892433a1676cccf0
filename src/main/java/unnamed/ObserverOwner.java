package unnamed;

/** An owner of observed state reads; its observations count only while it is valid. */
public interface ObserverOwner {
    boolean isValidOwnerScope();
}
