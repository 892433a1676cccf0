package unnamed;

public class ij1 {
}
