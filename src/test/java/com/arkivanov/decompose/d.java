package com.arkivanov.decompose;

/** X's page child: a() its configuration. */
public final class d {
    private final Object configuration;

    public d(Object configuration) { this.configuration = configuration; }

    public Object a() { return configuration; }
}
