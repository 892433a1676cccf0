package com.x.models.timelines.items;

/**
 * X's card group: a its item (j promoted, e ad info; its other fields, not read by the module, stand
 * before them as X's field names say), c its category, d its server type.
 */
public class b2 {
    public static class Item {
        public Object a, b, c, d, f, g, h, i;
        public Object j;
        public Object e;
    }

    public Item a;
    public String c;
    public Object d;
}
