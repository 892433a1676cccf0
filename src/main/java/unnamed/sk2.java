package unnamed;

public class sk2 {
}
