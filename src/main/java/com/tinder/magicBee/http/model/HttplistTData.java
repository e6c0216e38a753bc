/*
 * Same response envelope as HttpData, except that data holds a list of items.
 */
package com.tinder.magicBee.http.model;

import java.util.List;

import lombok.Data;

/**
 * 统一接口数据结构（列表）
 */
@Data
public class HttplistTData<T> {

    private int code;
    private String message;
    private List<T> data;
}
