package unnamed;

public class cm2 {
}
