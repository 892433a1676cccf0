package unnamed;

public class FieldRules {
}
