package unnamed;

public final class DualFloatTrack {
    public long timestamp;
    public final Bucket xTrack = new Bucket();
    public final Bucket yTrack = new Bucket();

    // The position packs x in the high 32 bits and y in the low 32 bits as float bits
    public final void addPoint(long time, long position) {
        this.xTrack.add(time, Float.intBitsToFloat((int) (position >> 32)));
        // The low 32 bits hold y. For example, position 0x3F80000040000000 gives x = 1.0 and y =
        // 2.0.
        this.yTrack.add(time, Float.intBitsToFloat((int) (position & 4294967295L)));
    }
}
