package unnamed;

/**
 * The static field initial values of a class, read in field order: next gives the next field's
 * value, or null once the listed values are used up (the rest take their type's default).
 */
public interface FieldResolver {
    Ranked next();
}
