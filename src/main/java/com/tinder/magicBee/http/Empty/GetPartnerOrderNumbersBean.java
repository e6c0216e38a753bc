/*
 * Holds order counts per handling state; Integer fields stay null, not 0, when unset.
 */
package com.tinder.magicBee.http.Empty;

import lombok.Data;

@Data
public class GetPartnerOrderNumbersBean {

    private Integer alreadyHandledCount;
    private Integer rejectedCount;
    private Integer waitingHandleCount;
    private Integer handingCount;
    private Integer finishCount;

}
