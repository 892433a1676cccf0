package unnamed;

public class WidgetType {
}
