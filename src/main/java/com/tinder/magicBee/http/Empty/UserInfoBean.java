/*
 * Holds one user's account, tenant and settings data as a plain bean; Lombok's @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package com.tinder.magicBee.http.Empty;

import lombok.Data;

@Data
public class UserInfoBean {

        private String appSysName;
        private String avatarUrl;
        private Integer avgCount;
        private Boolean isVip;
        private Integer macMatchFlag;
        private Integer mainFlag;
        private Integer msgFlag;
        private String nickname;
        private String recycleCategory;
        private String sysLogoUrl;
        private String sysName;
        private String tenantId;
        private String tenantLevelId;
        private String tenantName;
        private String tenantRole;
        private String tenantType;
        private String token;
        private String userId;
        private String userRole;
        private String username;
        private String vipEndDate;
        private Integer voiceFlag;
        private String factoryId;
        private String identityCode;
        /**
         * Primitive, so it reads false when never set, while the wrapper fields stay null; Lombok
         * names its accessors isSetPasswordFlag() and setSetPasswordFlag().
         */
        private boolean isSetPasswordFlag;


}
