/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.vivo.base.common.utils;

public abstract class BaseUtils {

}
