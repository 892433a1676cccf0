package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Holds a list of items that are added to it. */
public class ItemHolder {
    public final List<Object> items = new ArrayList<>();
}
