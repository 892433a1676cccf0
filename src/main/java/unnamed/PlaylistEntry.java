package unnamed;

/** One entry of a play queue: the media's id (an entry is listed once per id) and its URL. */
public final class PlaylistEntry {
    public final long id;
    public final String url;

    public PlaylistEntry(long id, String url) {
        this.id = id;
        this.url = url;
    }
}
