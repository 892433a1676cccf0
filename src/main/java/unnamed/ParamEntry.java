package unnamed;

/** One query parameter of a GET template: its name and (decoded) value, e.g. url = {url}. */
public final class ParamEntry {
    public final String name;
    public final String value;

    public ParamEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParamEntry that && name.equals(that.name) && value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
