package unnamed;

public class PlatformController {
}
