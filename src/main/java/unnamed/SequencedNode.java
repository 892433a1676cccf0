/*
 * BaseNode with a mutable sequence; assign copies it from another SequencedNode, and create makes
 * a new-id node with the same sequence.
 */
package unnamed;

public final class SequencedNode extends BaseNode {
   public long sequence;

   public SequencedNode(long id, long sequence) {
      super(id);
      this.sequence = sequence;
   }

   @Override
   public final void assign(BaseNode other) {
      this.sequence = ((SequencedNode) other).sequence;
   }

   @Override
   public final BaseNode create(long id) {
      return new SequencedNode(id, this.sequence);
   }
}
