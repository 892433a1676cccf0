package com.x.models.timelines.items;

/** X's card group: a its item (j promoted, e ad info), c its category, d its server type. */
public class b2 {
    public static class Item {
        public Object j;
        public Object e;
    }

    public Item a;
    public String c;
    public Object d;
}
