package unnamed;

public class xg2 {
}
