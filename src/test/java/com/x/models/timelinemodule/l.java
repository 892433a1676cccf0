package com.x.models.timelinemodule;

import java.util.List;

/** X's dynamic module metadata: a the candidate ids. */
public class l {
    public List a;

    public l(List a) { this.a = a; }
}
