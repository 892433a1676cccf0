package unnamed;

/** The node of Modifier.layoutId: it is its layout's parent data, carrying the id (also read as s). */
public final class LayoutIdNode extends ModifierNode implements ParentDataNode {
    public Object layoutId;
    /** Same as layoutId, under the name some callers read. */
    public Object s;

    public void setLayoutId(Object layoutId) {
        this.layoutId = layoutId;
        this.s = layoutId;
    }

    @Override
    public Object modifyParentData(Object parentData) {
        return this;
    }
}
