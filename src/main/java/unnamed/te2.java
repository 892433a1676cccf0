package unnamed;

public class te2 {
}
