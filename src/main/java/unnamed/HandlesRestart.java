package unnamed;

public class HandlesRestart {
}
