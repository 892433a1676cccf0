package unnamed;

/**
 * When a shared state starts collecting its upstream flow (kotlinx's SharingStarted): EAGER
 * starts at once, dispatched, and keeps collecting for as long as the sharing scope lives.
 */
public final class SharingStart {
    public static final SharingStart EAGER = new SharingStart("Eagerly");

    public final String name;

    private SharingStart(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SharingStarted." + this.name;
    }
}
