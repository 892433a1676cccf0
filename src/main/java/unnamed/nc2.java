package unnamed;

public class nc2 {
}
