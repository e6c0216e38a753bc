/*
 * Common response envelope: a status code, a message and one typed data payload.
 */
package com.tinder.magicBee.http.model;

import lombok.Data;

/**
 * 统一接口数据结构
 */
@Data
public class HttpData<T> {

    private int code;
    private String message;
    private T data;
}
