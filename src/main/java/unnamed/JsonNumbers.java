package unnamed;

import java.math.BigDecimal;

/**
 * A JSON number kept as its source text and converted only on request, so large ids and exact
 * decimals survive: toString gives the text exactly as the response wrote it. kind records the
 * reader's source (2: a response body).
 */
public final class JsonNumbers extends Number {
    public final String text;
    public final int kind;

    public JsonNumbers(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public int intValue() {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return (int) longValue();
        }
    }

    @Override
    public long longValue() {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return new BigDecimal(text).longValue();
        }
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(text);
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonNumbers that && text.equals(that.text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
