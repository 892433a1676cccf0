package unnamed;

public class y72 {
}
