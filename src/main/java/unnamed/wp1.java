package unnamed;

public class wp1 {
}
