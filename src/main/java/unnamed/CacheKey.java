/*
 * Value key built from text, sizes, style, unit, flags and an enabled flag, compared field by
 * field. Each instance also takes a unique serial from a shared counter, which equality and
 * hashing both ignore.
 */
package unnamed;

public final class CacheKey {
    public static final Spec2 counterLock = new Spec2(7);
    public static int instanceCount;
    public final boolean enabled;
    public final int flags;
    public final int serial;
    public final float startFontSize;
    public final TextStyle textStyle;
    public final long textUnit;
    public final String text;
    public final float top;
    public final float value;
    public final float secondaryValue;

    public CacheKey(String text, float startFontSize, float top, float value, float secondaryValue, TextStyle textStyle, long textUnit, int flags, boolean enabled) {
        int serial;
        // The counter is read and bumped under counterLock, so concurrent constructors never
        // receive the same serial; the first instance gets 0.
        synchronized (counterLock) {
            serial = instanceCount;
            instanceCount = serial + 1;
        }
        this.text = text;
        this.startFontSize = startFontSize;
        this.top = top;
        this.value = value;
        this.secondaryValue = secondaryValue;
        this.textStyle = textStyle;
        this.textUnit = textUnit;
        this.flags = flags;
        this.enabled = enabled;
        this.serial = serial;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) object;
        // Text and the two leading sizes are compared with ObjectUtils.equal and Dp.areEqual,
        // while value and secondaryValue use plain float ==.
        if (!ObjectUtils.equal(this.text, cacheKey.text) || !Dp.areEqual(this.startFontSize, cacheKey.startFontSize)) {
            return false;
        }
        return Dp.areEqual(this.top, cacheKey.top) && this.value == cacheKey.value && this.secondaryValue == cacheKey.secondaryValue && this.textStyle.equals(cacheKey.textStyle) && TextUnits.equal(this.textUnit, cacheKey.textUnit) && this.flags == cacheKey.flags && this.enabled == cacheKey.enabled;
    }

    @Override
    public final int hashCode() {
        // Folds text, startFontSize, top, value, secondaryValue, textStyle, textUnit and flags in
        // that order with multiplier 31, then adds the enabled hash. Serial is left out, so equal
        // keys hash alike.
        return Boolean.hashCode(this.enabled) + CommonUtils.combineIntHash(this.flags, Format.combineLongHash(this.textUnit, (this.textStyle.hashCode() + CommonUtils.combineFloatHash(this.secondaryValue, CommonUtils.combineFloatHash(this.value, CommonUtils.combineFloatHash(this.top, CommonUtils.combineFloatHash(this.startFontSize, this.text.hashCode() * 31, 31), 31), 31), 31)) * 31, 31), 31);
    }
}
