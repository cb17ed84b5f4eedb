/*
 * Lists eight barcode type choices as plain constants with no fields or methods.
 */
package cn.bingoogolapple.qrcode.core;

/**
 * 识别的条形码的类型
 */
public enum BarcodeType {
    ALL,

    ONE_DIMENSION,

    TWO_DIMENSION,

    ONLY_QR_CODE,

    ONLY_CODE_128,

    ONLY_EAN_13,

    HIGH_FREQUENCY,

    CUSTOM
}
