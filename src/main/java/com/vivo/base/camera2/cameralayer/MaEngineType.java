/*
 * Lists the scan modes (all codes, barcodes only, or QR codes only), each carrying an int code
 * from 0 to 2.
 */
package com.vivo.base.camera2.cameralayer;

/**
 * 支持扫码的类型列表
 */
public enum MaEngineType {
    /**
     * 全部扫码方式启用
     */
    ALL(0),
    /**
     * 只扫描条形码
     */
    BAR(1),
    /**
     * 只扫描二维码
     */
    QRCODE(2);

    public int type;

    MaEngineType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
