package unnamed;

public class t00 {
}
