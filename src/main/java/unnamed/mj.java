package unnamed;

public class mj {
}
