package com.x.models;

/** X's text of a row or menu item: a resource text (fd) or a plain text (zc). */
public interface gd {
}
