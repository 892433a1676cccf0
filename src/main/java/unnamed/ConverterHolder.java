/*
 * Holds one shared ResultAdapter over a DefaultLocalProvider built with 23.
 */
package unnamed;

public abstract class ConverterHolder {
    public static final ResultAdapter DEFAULT_CONVERTER = new ResultAdapter(new DefaultLocalProvider(23));
}
