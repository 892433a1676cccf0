package unnamed;

/** A modifier node that gives its layout's parent data: it modifies the data of the nodes after it. */
public interface ParentDataNode {
    Object modifyParentData(Object parentData);
}
