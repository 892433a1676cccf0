package unnamed;

public class sa0 {
}
