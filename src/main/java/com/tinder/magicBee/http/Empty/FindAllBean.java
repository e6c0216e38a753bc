/*
 * Data holder, with Lombok-generated accessors, for a coded record's ids, names, sort number,
 * timestamps and status, plus a flage starting false.
 */
package com.tinder.magicBee.http.Empty;

import lombok.Data;

@Data
public class FindAllBean {

    private int id;
    private String tenantId;
    private String type;
    private String code;
    private String cname;
    private String ename;
    private int searchFlag;
    private int sortNumber;
    private long createTime;
    private long updateTime;
    private int status;
    private boolean flage = false;

}
