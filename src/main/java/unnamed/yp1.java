package unnamed;

public class yp1 {
}
