package unnamed;

import java.util.Arrays;

/** A vector of floats that animations work on: one component per animated dimension. */
public final class FloatVector {
    public final float[] values;

    public FloatVector(int size) {
        this.values = new float[size];
    }

    public FloatVector(float... values) {
        this.values = values.clone();
    }

    public int size() {
        return values.length;
    }

    public float get(int index) {
        return values[index];
    }

    public void set(float value, int index) {
        values[index] = value;
    }

    /** Sets every component to 0. */
    public void reset() {
        Arrays.fill(values, 0.0F);
    }

    /** A new vector of the same size, all 0. */
    /** Same as get(index). */
    public float a(int index) {
        return get(index);
    }

    /** Same as size(). */
    public int b() {
        return size();
    }

    /** Same as newVector(). */
    public FloatVector c() {
        return newVector();
    }

    /** Same as set(value, index). */
    public void e(float value, int index) {
        set(value, index);
    }

    public FloatVector newVector() {
        return new FloatVector(values.length);
    }

    public FloatVector copy() {
        return new FloatVector(values);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FloatVector && Arrays.equals(((FloatVector) other).values, values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return "AnimationVector" + Arrays.toString(values);
    }
}
