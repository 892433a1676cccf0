/*
 * Action that moves one string in a list one place toward the start (mode 0) or toward the end
 * (any other mode). It serializes the new order as a JSON array and passes it, with the stored
 * states and downloadUrl, to ThirdPartyConfig.applyFieldChange. The input list is copied and never
 * changed. An absent item, or one already at that end, saves nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public final class MoveItemTask implements Action {
    /**
     * 0 moves the item toward the start; any other value moves it toward the end.
     */
    public final int mode;
    public final List items;
    public final String item;
    /**
     * Passed unchanged as the String argument that precedes the JSON in applyFieldChange.
     */
    public final String downloadUrl;
    public final ComposeState repo;
    public final ConfigStore source;
    public final MutableState fieldState1;
    public final MutableState fieldState2;
    public final MutableState fieldState3;
    public final MutableState fieldState4;

    public MoveItemTask(List list, String str, String str2, ComposeState composeState, ConfigStore configStore, MutableState fieldState, MutableState fieldState2, MutableState fieldState3, MutableState fieldState4, int i) {
        this.mode = i;
        this.items = list;
        this.item = str;
        this.downloadUrl = str2;
        this.repo = composeState;
        this.source = configStore;
        this.fieldState1 = fieldState;
        this.fieldState2 = fieldState2;
        this.fieldState3 = fieldState3;
        this.fieldState4 = fieldState4;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        int i = this.mode;
        Object obj = this.source;
        Object obj2 = this.repo;
        Object obj3 = this.downloadUrl;
        String str = this.item;
        Object obj4 = this.items;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // For example, moving c up in [a, b, c] swaps indexes 2 and 1 and saves
                // ["a","c","b"]; moving a does nothing because its index is 0.
                ArrayList arrayList = new ArrayList((List) obj4);
                int indexOf = arrayList.indexOf(str);
                if (indexOf > 0) {
                    Collections.swap(arrayList, indexOf, indexOf - 1);
                    String json = new JSONArray(arrayList).toString();
                    ThirdPartyConfig.applyFieldChange((ComposeState) obj2, (ConfigStore) obj, this.fieldState1, this.fieldState2, this.fieldState3, this.fieldState4, (String) obj3, json);
                }
                return unit;
            default:
                ArrayList arrayList2 = new ArrayList((List) obj4);
                int indexOf2 = arrayList2.indexOf(str);
                // Moving down needs a following element. In [a, b, c], c at index 2 stays put,
                // while a swaps with b.
                if (indexOf2 >= 0 && indexOf2 < arrayList2.size() - 1) {
                    Collections.swap(arrayList2, indexOf2, indexOf2 + 1);
                    String json2 = new JSONArray(arrayList2).toString();
                    ThirdPartyConfig.applyFieldChange((ComposeState) obj2, (ConfigStore) obj, this.fieldState1, this.fieldState2, this.fieldState3, this.fieldState4, (String) obj3, json2);
                }
                return unit;
        }
    }
}
