package unnamed;

public class c41 {
}
