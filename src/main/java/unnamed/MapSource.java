package unnamed;

/** The owner of a dex writer's pools (the writer itself); every pool is built for one. */
public interface MapSource {
}
