package unnamed;

import java.util.List;

/**
 * A call site: the bootstrap method handle, the method name and prototype it links, and the
 * extra bootstrap arguments (encoded values).
 */
public interface Host {
    TypedValue getHostHandle();

    String getHostValue();

    JsonElement getViewport();

    List getHostChildren();
}
