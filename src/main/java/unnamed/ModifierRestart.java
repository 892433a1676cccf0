package unnamed;

public class ModifierRestart {
}
