package unnamed;

/**
 * An instruction whose register B sits in the high four bits of its second byte.
 */
public interface ItemContract {
    int getHighNibble();
}
