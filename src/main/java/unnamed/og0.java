package unnamed;

public class og0 {
}
