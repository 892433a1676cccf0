package unnamed;

/**
 * An instruction whose register A sits in the low four bits of its second byte.
 */
public interface ElementContract {
    int getLowNibble();
}
