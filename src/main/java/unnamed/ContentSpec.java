package unnamed;

/**
 * A call instruction with two pool references (invoke-polymorphic): the register count and
 * registers packed in nibbles and bytes, and the method and prototype it names with their
 * reference kinds.
 */
public interface ContentSpec extends SizedContent {
    int getCountA();

    int getCountB();

    int getLengthA();

    int getLengthB();

    int getLengthC();

    int getFlags();

    int getTypeA();

    int getTypeB();

    Result getFirstResult();

    Result getSecondResult();

    /** The first reference of the instruction. */
    @Override
    default Result getReference() {
        return getFirstResult();
    }

    /** The second reference of the instruction. */
    @Override
    default Result getSource() {
        return getSecondResult();
    }

    /** The register count. */
    @Override
    default int getCount() {
        return getCountA();
    }
}
