/*
 * Holds one price entry; Lombok generates the accessors, toString and equality, and for the
 * boolean isUp it emits isUp() and setUp().
 */
package com.tinder.magicBee.http.Empty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class PriceInfo {
    private long id;
    private String price;
    private String change;
    private boolean isUp;
    private String priceDif;
}
