package unnamed;

/**
 * Keyframe builders a switch's transition specs remember (called with a FloatEntryHolder to fill):
 * kind 14 passes 1.0 half way through 300 ms (the switch-off), kind 15
 * overshoots to 1.1 half way through 250 ms, kind 16 dips to 0.9 half way through 250 ms.
 */
public final class ValueSupplier implements Parser {
    public final int kind;

    public ValueSupplier(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object builder) {
        FloatEntryHolder holder = (FloatEntryHolder) builder;
        switch (kind) {
            case 14:
                holder.durationMillis = 300;
                holder.at(1.0f, 150);
                break;
            case 15:
                holder.durationMillis = 250;
                holder.at(1.1f, 125);
                break;
            default:
                holder.durationMillis = 250;
                holder.at(0.9f, 125);
                break;
        }
        return Unit.INSTANCE;
    }
}
