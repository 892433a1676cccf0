package unnamed;

public class x72 {
}
