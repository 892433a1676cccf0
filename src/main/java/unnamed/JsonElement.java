package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

// JSON 对象元素。
public abstract class JsonElement extends NullValue implements Comparable {
    // 成员名。
    public abstract String getKey();

    // 成员内容。
    public abstract List getItems();

    // 先按成员名、再按内容排序。
    @Override
    public final int compareTo(Object other) {
        // Passing anything other than a JsonElement throws ClassCastException.
        JsonElement member = (JsonElement) other;
        int compare = getKey().compareTo(member.getKey());

        if (compare != 0) {
            return compare;
        }

        // Equal keys are ordered by comparing their item lists.
        return Orderable.compareLists(
                getItems(),
                member.getItems()
        );
    }

    // 名称和内容一致时相等。
    @Override
    public final boolean equals(Object other) {
        if (other instanceof JsonElement == false) {
            return false;
        }

        JsonElement member = (JsonElement) other;

        // This matches compareTo on the key. The items use ConfigUtils equality.
        return getKey().equals(member.getKey())
                && ConfigUtils.areEqual(
                getItems(),
                member.getItems()
        );
    }

    // 组合成员名和内容的哈希。
    @Override
    public final int hashCode() {
        // Consistent with equals: 31 * key hash + items hash.
        return (getKey().hashCode() * 31) + getItems().hashCode();
    }

    // 调用 JSON writer。
    @Override
    public final String toString() {
        StringWriter output = new StringWriter();

        try {
            new JsonWriter(output).write(this);
        } catch (IOException error) {
            // A write failure returns null rather than a partial string.
            Logger.error("Unexpected IOException");
            return null;
        }

        return output.toString();
    }
}
