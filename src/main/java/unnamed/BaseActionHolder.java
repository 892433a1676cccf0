/*
 * Empty abstract base that gives subclasses the TextAnnotation type with no state or behaviour.
 */
package unnamed;

public abstract class BaseActionHolder implements TextAnnotation {
}
