package unnamed;

import java.util.List;

/**
 * The source information of one composition group: its key and source string, and its nested
 * parts in order, each an anchor of a child group (LayoutSpanKey) or the SourceInfo of a nested
 * source-only group. Null children means no nested parts were recorded.
 */
public final class SourceInfo {
    public final int key;
    public final String sourceInformation;
    public List<Object> children;

    public SourceInfo(int key, String sourceInformation) {
        this.key = key;
        this.sourceInformation = sourceInformation;
    }
}
