package unnamed;

public class LeadingItem {
}
