package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Checkbox change of one author relation ("following", "followers", "strangers") in an
 * automation scope: stores the new selection, comma-separated in that fixed order.
 */
public final class RelationToggle implements ConfigSource {
    private static final String[] ORDER = {"following", "followers", "strangers"};

    public final Set selected;
    public final String value;
    public final ConfigStore settings;
    public final String key;
    public final int kind;

    public RelationToggle(Set selected, String value, ConfigStore settings, String key, int kind) {
        this.selected = selected;
        this.value = value;
        this.settings = settings;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object checked) {
        boolean on = Boolean.TRUE.equals(checked);
        List<String> next = new ArrayList<>();
        for (String relation : ORDER) {
            boolean keep = relation.equals(value) ? on : selected.contains(relation);
            if (keep) {
                next.add(relation);
            }
        }
        settings.put(key, String.join(",", next));
        return Unit.INSTANCE;
    }
}
