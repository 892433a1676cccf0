package com.x.share.api;

/** X's share sheet item callback, an interface (the module wraps it in a proxy). */
public interface j {
}
