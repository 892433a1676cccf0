package unnamed;

public class ScreenBinding {
}
