package unnamed;

public class dn1 {
}
