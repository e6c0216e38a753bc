package com.tinder.magicBee.http.Empty;

import lombok.Data;

@Data
public class UpdateVersionResult {

    private String id;      // ID
    private String appType;    // 应用类型
    private String versionType;    // 版本类型
    private String version;    // 版本号
    private String message;    // 更新日志
    private Long releaseDate;    // 发布日期
    private String updateFlag;    // 更新标识
    private String downloadUrl;    // 下载路径
    /**
     * Wrapper types stay null when a value is absent, so unboxing isUpdating or status into an int
     * throws NullPointerException.
     */
    private Integer isUpdating;    // 是否更新中
    private Long createTime;    // 创建时间
    private Long updateTime;    // 更新时间
    private Integer status;    // 状态
    private String statusName;    // 状态名称
    private String appTypeName;    // 应用类型名称
    private String versionTypeName;    // 版本类型名称
}
