package unnamed;

public final class Spec {
  public final String name;

  public final String[] parts;

  public final int version;

  public final int[] flags;

  /** The same values under the names of a backup table spec: columns, row cap, key columns. */
  public final String[] columns;
  public final int maxRows;
  public final int[] keyIndexes;

  public Spec(String name, String partList, int version, int... flags) {
    this.name = name;
    // String.split drops trailing empty entries, so "a,b," gives two parts.
    this.parts = partList.split(",");
    this.version = version;
    this.flags = flags;
    this.columns = this.parts;
    this.maxRows = version;
    this.keyIndexes = flags;
  }
}
