/*
 * Implements IRequestApi with an empty path and an empty nested Bean class.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

public final class CopyApi implements IRequestApi {


    @Override
    public String getApi() {
        return "";
    }

    public final static class Bean {

    }

}
