package unnamed;

public class PlatformChecks {
}
