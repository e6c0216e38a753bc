// Backend stand-in: an identity verification record (seed/users.json "identities"), keys as IdentityAuthenticationBean.
package backend;

import java.util.ArrayList;
import java.util.List;

public class Identity {
    public String id, employeeId;
    /** 1 pending, 2 approved, 3 rejected; null when there is no record. */
    public Integer status;
    public String identityCode, identityName, name, mobilenum, company, companyNumber, licenseno, vehicleType, address,
            provinceCode, provinceName, cityCode, cityName, areaCode, areaName, reason;
    public List<Attachment> attachments = new ArrayList<>();

    public static class Attachment {
        public String fileName, fileUrl;
    }
}
