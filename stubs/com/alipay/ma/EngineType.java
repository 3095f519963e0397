package com.alipay.ma;

/**
 * Stand-in for the Alipay "ma" scan SDK's engine type (outside code that no registry serves).
 * Only the member the callers use. The zxing-backed engine has one kind of engine, so the value
 * changes nothing.
 */
public enum EngineType {
    DEFAULT
}
