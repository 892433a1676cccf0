package unnamed;

/**
 * A call instruction with two pool references (invoke-polymorphic): the register count and
 * registers packed in nibbles and bytes, and the method and prototype it names with their
 * reference kinds.
 */
public interface ContentSpec {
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
}
