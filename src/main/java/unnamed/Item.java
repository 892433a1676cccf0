package unnamed;

/** An entry added to an ItemHolder's list, carrying a value. */
public class Item {
    public Object value;
}
