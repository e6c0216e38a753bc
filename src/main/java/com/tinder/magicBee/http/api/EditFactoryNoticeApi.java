/*
 * Builds a request to factory/editFactoryNotice; its Body carries the notice text, opening hours,
 * effect date and an id, all as Strings, set through the chainable setbody.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

public final class EditFactoryNoticeApi implements IRequestApi {
    private Body body;

    public EditFactoryNoticeApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "factory/editFactoryNotice";
    }

    @Data
    public static class Body {
        private String effectDate;
        private String id;
        private String notice;
        private String openingHours;
    }
}
