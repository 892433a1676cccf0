package com.x.models.timelines.items;

/** X's shelf: a its item (i promoted), c its category, d its server type. */
public class m0 {
    public static class Item {
        public Object i;
    }

    public Item a;
    public Object b;
    public String c;
    public Object d;
}
