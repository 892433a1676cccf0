package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class Headers implements Iterable, IteratorMarker {
    public final String[] namesAndValues;

    /**
     * Names and values alternate: pair i has its name at 2i and its value at 2i+1. For example,
     * {"A","1","B","2"} has size 2.
     */
    public Headers(String[] strArr) {
        this.namesAndValues = strArr;
    }

    /**
     * Name matching ignores case, and because the search runs from the end, the last matching
     * header wins. A missing name returns null.
     */
    public final String get(String str) {
        str.getClass();
        String[] strArr = this.namesAndValues;
        // Walks the name slots from the last pair down to the first.
        int i = strArr.length - 2;
        int iAlignToStep = UiComposeUtils.alignToStep(i, 0, -2);
        if (iAlignToStep <= i) {
            for (; !str.equalsIgnoreCase(strArr[i]); i -= 2) {
                if (i == iAlignToStep) {
                    return null;
                }
            }
            return strArr[i + 1];
        }
        return null;
    }

    public final String name(int i) {
        return this.namesAndValues[i * 2];
    }

    public final HeadersBuilder newBuilder() {
        HeadersBuilder headersBuilder = new HeadersBuilder(0);
        ArrayList arrayList = headersBuilder.namesAndValues;
        arrayList.getClass();
        String[] strArr = this.namesAndValues;
        strArr.getClass();
        // The pairs are copied into the builder's list, so edits made through the builder leave
        // this instance unchanged.
        List listAsList = Arrays.asList(strArr);
        listAsList.getClass();
        arrayList.addAll(listAsList);
        return headersBuilder;
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int iSize = size();
        for (int i = 0; i < iSize; i++) {
            String strName = name(i);
            String strValue = value(i);
            sb.append(strName);
            sb.append(": ");
            // Values of sensitive header names are masked so that toString output never shows
            // them.
            if (HostnameConstants.isSensitiveHeader(strName)) {
                strValue = "██";
            }
            sb.append(strValue);
            sb.append("\n");
        }
        return sb.toString();
    }

    public final String value(int i) {
        return this.namesAndValues[(i * 2) + 1];
    }

    /**
     * Unlike get, equality is case-sensitive and depends on the order of the pairs.
     */
    public final boolean equals(Object obj) {
        return (obj instanceof Headers) && Arrays.equals(this.namesAndValues, ((Headers) obj).namesAndValues);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        // Takes a snapshot of every pair at call time, and the returned iterator is read-only.
        int iSize = size();
        AnalyticsSection[] analyticsSectionArr = new AnalyticsSection[iSize];
        for (int i = 0; i < iSize; i++) {
            analyticsSectionArr[i] = new AnalyticsSection(name(i), value(i));
        }
        return new ReadOnlyIterator(analyticsSectionArr);
    }
}
