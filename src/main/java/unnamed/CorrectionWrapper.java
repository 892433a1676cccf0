package unnamed;

public class CorrectionWrapper {
}
