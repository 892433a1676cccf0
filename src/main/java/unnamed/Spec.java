package unnamed;

public final class Spec {
  public final String name;

  public final String[] parts;

  public final int version;

  public final int[] flags;

  public Spec(String name, String partList, int version, int... flags) {
    this.name = name;
    // String.split drops trailing empty entries, so "a,b," gives two parts.
    this.parts = partList.split(",");
    this.version = version;
    this.flags = flags;
  }
}
