/*
 * Function that maps one WindowInsetsWrapper to another WindowInsetsWrapper.
 */
package unnamed;

public interface ValueTransform {
    WindowInsetsWrapper transform(WindowInsetsWrapper valueSource);
}
