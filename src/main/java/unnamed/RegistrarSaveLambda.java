package unnamed;

public class RegistrarSaveLambda {
}
