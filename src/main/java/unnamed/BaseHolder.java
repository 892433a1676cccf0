package unnamed;

/** Base of the holders of shared constants; holds nothing itself. */
public abstract class BaseHolder {
}
