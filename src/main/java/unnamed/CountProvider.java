/*
 * Declares a Countable type whose count() method returns an int count.
 */
package unnamed;

public interface CountProvider extends Countable {

    int count();

}
