package unnamed;

public class Long2 {
}
