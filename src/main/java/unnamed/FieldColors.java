package unnamed;

public class FieldColors {
}
