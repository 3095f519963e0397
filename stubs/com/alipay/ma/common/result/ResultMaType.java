package com.alipay.ma.common.result;

/**
 * Stand-in for the Alipay "ma" scan SDK's code kind (outside code that no registry serves).
 * Callers use QR and name(); the other constants label what zxing finds (see
 * com.alipay.ma.decode.ZxingDecoder): DM = Data Matrix, PRODUCT = EAN/UPC, BAR = other 1-D codes.
 */
public enum ResultMaType {
    QR, DM, PDF417, AZTEC, PRODUCT, BAR
}
