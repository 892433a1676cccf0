/*
 * Vector group spec holding a name, transform values, clip path data and its own list of children.
 * The int mask picks defaults for omitted arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VectorGroup extends VectorNodeSpec {
    
    public final List clipPathData;
    
    public final float translationY;
    public final float pivotX;
    public final float rotation;
    public final float scaleX;
    public final float scaleY;
    public final float translationX;
    public final float pivotY;
    public final ArrayList children; 
    public final String name;
   
    
    
    /**
     * Each bit of i replaces one argument with its default: 1 sets name to "", 2 and 4 set
     * translation to 0, 8 sets rotation to 0, 16 and 32 set scale to 1, 64 and 128 set pivot to 0,
     * and 256 sets an empty clip list. For example, i = 48 sets both scales to 1 and keeps the
     * rest as passed.
     */
    public VectorGroup(String str, float f, float f1, float f2, float f3, float f4, float f5, float f6, List list, int i) {
        str = (i & 1) != 0 ? "" : str;
        f = (i & 2) != 0 ? 0.0f : f;
        f1 = (i & 4) != 0 ? 0.0f : f1;
        f2 = (i & 8) != 0 ? 0.0f : f2;
        f3 = (i & 16) != 0 ? 1.0f : f3;
        f4 = (i & 32) != 0 ? 1.0f : f4;
        f5 = (i & 64) != 0 ? 0.0f : f5;
        f6 = (i & 128) != 0 ? 0.0f : f6;
        if ((i & 256) != 0) {
            int defaultValue = VectorConstants.defaultValue;
            list = EmptyList.INSTANCE;
        }
        // Children always start as a fresh empty list, independent of the arguments.
        ArrayList arrayList = new ArrayList();
        this.name = str;
        this.translationX = f;
        this.translationY = f1;
        this.rotation = f2;
        this.scaleX = f3;
        this.scaleY = f4;
        this.pivotX = f5;
        this.pivotY = f6;
        this.clipPathData = list;
        this.children = arrayList;
    }
}
