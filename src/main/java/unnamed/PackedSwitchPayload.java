/*
 * Views a packed-switch payload in a code buffer: the target count is the unsigned 16-bit value
 * two bytes past the start, and the targets list is built from the int read at index + 4.
 */
package unnamed;

import java.util.List;

public final class PackedSwitchPayload extends AbstractScopedNode implements HasTargets {
   public final int targetCount;

   public PackedSwitchPayload(ListSourceState dexBackedMethodImplementation2, int i) {
      super(dexBackedMethodImplementation2, InstructionSet.PACKED_SWITCH_PAYLOAD, i);
      this.targetCount = dexBackedMethodImplementation2.buffer.readUshort(i + 2);
   }

   @Override
   public final int getCodeUnits() {
        // Size in code units is four for the header plus two per target; e.g. 3 targets give 3 * 2
        // + 4 = 10.
        return (this.targetCount * 2) + 4;
    }

   @Override
   public final List getTargets() {
      int i = this.scope.buffer.readInt(this.index + 4);
      return new SizedItemList(i, 1, this);
   }
}
