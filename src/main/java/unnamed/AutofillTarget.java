package unnamed;

/** The platform autofill binding of an owner view (its view, autofill id and listener). */
public interface AutofillTarget {
}
