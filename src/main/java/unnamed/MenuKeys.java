package unnamed;

public class MenuKeys {
}
