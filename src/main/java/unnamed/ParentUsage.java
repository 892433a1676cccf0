package unnamed;

/** How a layout node's parent used it in the last pass: in its measure block, its layout block, or not. */
public enum ParentUsage {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed
}
