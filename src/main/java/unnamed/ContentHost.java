package unnamed;

/** A composition that shows content: setContent replaces what it composes; dispose ends it. */
public interface ContentHost {
    void setContent(Object content);

    void dispose();
}
