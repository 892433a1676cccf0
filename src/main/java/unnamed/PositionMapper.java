package unnamed;

public class PositionMapper {
}
