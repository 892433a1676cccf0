package unnamed;

public class lu0 {
}
