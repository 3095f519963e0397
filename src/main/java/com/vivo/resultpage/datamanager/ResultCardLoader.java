/*
 * Empty abstract class in this package; it declares no fields or methods.
 */
package com.vivo.resultpage.datamanager;

public abstract class ResultCardLoader {

}
