package unnamed;

/**
 * What a debug info decoder knows about the local variable in a register: its name, type
 * descriptor (getDescription) and generic signature (getTag, also given as getUrl).
 */
public abstract class BaseLabel implements Described {
    public abstract String getTag();

    @Override
    public String getUrl() {
        return getTag();
    }
}
