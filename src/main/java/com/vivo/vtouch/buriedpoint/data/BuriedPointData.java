/*
 * Empty marker interface that declares no methods or constants for implementers.
 */
package com.vivo.vtouch.buriedpoint.data;

public interface BuriedPointData {
}
