package com.arkivanov.decompose.router.pages;

import java.util.List;

/** X's pages of a pager: a its children. */
public class a {
    public List a;
}
