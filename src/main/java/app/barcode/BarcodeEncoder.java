/*
 * Declares one call that encodes text into a ZXing bit matrix for a chosen format.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

public interface BarcodeEncoder {
    /**
     * Arguments follow the order of ZXing's Writer.encode: contents, format, width, height, hints.
     */
    BitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map<EncodeHintType, ?> map) throws WriterException;
}
