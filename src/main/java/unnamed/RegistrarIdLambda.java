package unnamed;

public class RegistrarIdLambda {
}
