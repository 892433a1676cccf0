package com.x.share.impl;

import android.content.Intent;
import com.x.share.api.i;

/** X's share intent builder: c(request) the send intent of its text, in a chooser when asked. */
public class z {
    public Intent c(i request) {
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, request.text);
        return request.chooser ? Intent.createChooser(send, null) : send;
    }
}
