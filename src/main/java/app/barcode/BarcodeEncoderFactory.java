/*
 * Builds a new ZXing writer for the requested barcode format on each call and passes it the text,
 * size and hints, returning the writer's bit matrix. Formats with no writer here end in an
 * IllegalArgumentException before any encoding starts.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.oned.Code128Writer;

import java.util.Map;

import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

public final class BarcodeEncoderFactory implements BarcodeEncoder {
    @Override
    public BitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map<EncodeHintType, ?> map) throws WriterException {
        Writer encoder;
        // Cases are keyed on the enum ordinal, so they depend on the declaration order of ZXing's
        // BarcodeFormat. With that order, 0 is Aztec, 10 is PDF417 and 14 is UPC-A, which matches
        // the writers created below.
        switch (barcodeFormat.ordinal()) {
            case 0:
                encoder = new AztecWriter();
                break;
            case 1:
                encoder = new CodaBarWriter();
                break;
            case 2:
                encoder = new Code39Writer();
                break;
            case 3:
                encoder = new Code93Writer();
                break;
            case 4:
                encoder = new Code128Writer();
                break;
            case 5:
                encoder = new DataMatrixWriter();
                break;
            case 6:
                encoder = new EAN8Writer();
                break;
            case 7:
                encoder = new EAN13Writer();
                break;
            case 8:
                encoder = new ITFWriter();
                break;
            // Ordinal 9 and any ordinal without a case, such as 12 or 13, reach this throw. The
            // default label sits mid-switch but still catches only unlisted values.
            case 9:
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(barcodeFormat)));
            case 10:
                encoder = new PDF417Writer();
                break;
            case 11:
                encoder = new QRCodeWriter();
                break;
            case 14:
                encoder = new UPCAWriter();
                break;
            case 15:
                encoder = new UPCEWriter();
                break;
        }
        // ZXing writers throw on contents or sizes they cannot encode. Nothing is caught here, so
        // those exceptions reach the caller.
        return encoder.encode(str, barcodeFormat, i, i2, map);
    }
}
