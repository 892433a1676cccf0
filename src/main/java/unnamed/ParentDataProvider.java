package unnamed;

/** A parent-data node that builds the data from the data of the nodes after it (createState). */
public interface ParentDataProvider extends ParentDataNode {
    Object createState(Object parentData);

    @Override
    default Object modifyParentData(Object parentData) {
        return createState(parentData);
    }
}
