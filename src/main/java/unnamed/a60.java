package unnamed;

public class a60 {
}
