package com.vivo.base.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Remind that this component must be registered and unregistered with a life cycle. "Must do
 * whatever is registered".
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ObeyLifeCycleManage {

  /**
   * Note that the registered and unregistered life cycles can be the same or wrong, and the
   * developer should decide.
   */
  int[] lifeCycleType();
}
