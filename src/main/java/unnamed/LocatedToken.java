/*
 * Token node that reads its length and result from the scope buffer at fixed offsets after its
 * index.
 */
package unnamed;

public final class LocatedToken extends AbstractScopedNode implements TokenMarker {
    public LocatedToken(ListSourceState scope, InstructionSet context, int index) {
        super(scope, context, index);
    }

    @Override
    public final Result getResult() {
        int kind = this.context.kind;
        ListSourceState scope = this.scope;
        // The word two slots after index is resolved through scope.reference together with the
        // context's kind; getLength reads the slot right after index.
        return scope.reference(kind, scope.buffer.wordAt(this.index + 2));
    }

    @Override
    public final int getKind() {
        return this.context.kind;
    }

    @Override
    public final int getLength() {
        return this.scope.buffer.valueAt(this.index + 1);
    }
}
