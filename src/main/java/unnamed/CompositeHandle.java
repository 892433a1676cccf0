package unnamed;

/**
 * Only combines the three interfaces and adds no members.
 */
public interface CompositeHandle extends SettingsHolder2, HandleContract, HandleMarker {
}
