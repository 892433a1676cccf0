/*
 * Holds fourteen text styles, each wrapped in its own ParcelableMutableState. The constructor
 * stores them in order, so value1 goes into slot1 and value14 goes into slot14. All fourteen
 * states get the same equality checker. The fields are final, so each slot keeps the same state
 * object for the life of the instance.
 */
package unnamed;

public final class ButtonColors {
    /**
     * slotN wraps the constructor's valueN and is never reassigned after construction.
     */
    public final ParcelableMutableState slot1;
    public final ParcelableMutableState slot2;
    public final ParcelableMutableState slot3;
    public final ParcelableMutableState slot4;
    public final ParcelableMutableState slot5;
    public final ParcelableMutableState slot6;
    public final ParcelableMutableState slot7;
    public final ParcelableMutableState slot8;
    public final ParcelableMutableState slot9;
    public final ParcelableMutableState slot10;
    public final ParcelableMutableState slot11;
    public final ParcelableMutableState slot12;
    public final ParcelableMutableState slot13;
    public final ParcelableMutableState slot14;

    public ButtonColors(TextStyle value1, TextStyle value2, TextStyle value3,
                        TextStyle value4, TextStyle value5, TextStyle value6,
                        TextStyle value7, TextStyle value8, TextStyle value9,
                        TextStyle value10, TextStyle value11, TextStyle value12,
                        TextStyle value13, TextStyle value14) {
        // Each ButtonColors builds one checker from a method reference and shares it across all
        // fourteen states, rather than making one per slot.
        EqualityChecker policy = LayoutConstants.neverEqualPolicy::matches;
        this.slot1 = new ParcelableMutableState(value1, policy);
        this.slot2 = new ParcelableMutableState(value2, policy);
        this.slot3 = new ParcelableMutableState(value3, policy);
        this.slot4 = new ParcelableMutableState(value4, policy);
        this.slot5 = new ParcelableMutableState(value5, policy);
        this.slot6 = new ParcelableMutableState(value6, policy);
        this.slot7 = new ParcelableMutableState(value7, policy);
        this.slot8 = new ParcelableMutableState(value8, policy);
        this.slot9 = new ParcelableMutableState(value9, policy);
        this.slot10 = new ParcelableMutableState(value10, policy);
        this.slot11 = new ParcelableMutableState(value11, policy);
        this.slot12 = new ParcelableMutableState(value12, policy);
        this.slot13 = new ParcelableMutableState(value13, policy);
        this.slot14 = new ParcelableMutableState(value14, policy);
    }
}
