package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.oned.Code128Writer;

import java.util.Map;

import app.barcode.aztec.AztecEncoder;
import app.barcode.common.EncodedBitMatrix;
import app.barcode.datamatrix.DataMatrixEncoder;
import app.barcode.linear.CodabarEncoder;
import app.barcode.linear.Code39Encoder;
import app.barcode.linear.Code93Encoder;
import app.barcode.linear.Ean13Encoder;
import app.barcode.linear.Ean8Encoder;
import app.barcode.linear.ItfEncoder;
import app.barcode.linear.UpcAEncoder;
import app.barcode.linear.UpcEEncoder;
import app.barcode.pdf417.Pdf417Encoder;
import app.barcode.qrcode.QrEncoder;

/**
 * Picks a concrete encoder for each BarcodeFormat and forwards every argument unchanged. A new
 * encoder is created on each call.
 */
public final class BarcodeEncoderFactory implements BarcodeEncoder {
    @Override
    public EncodedBitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map<EncodeHintType, ?> map) throws WriterException {
        BarcodeEncoder encoder;
        // The switch uses ordinal(), so each case number depends on where the value sits in the
        // BarcodeFormat declaration. Reordering that enum changes which encoder runs.
        switch (barcodeFormat.ordinal()) {
            case 0:
                encoder = new AztecEncoder();
                break;
            case 1:
                encoder = new CodabarEncoder();
                break;
            case 2:
                encoder = new Code39Encoder();
                break;
            case 3:
                encoder = new Code93Encoder();
                break;
            case 4:
                encoder = new Code128Writer();
                break;
            case 5:
                encoder = new DataMatrixEncoder();
                break;
            case 6:
                encoder = new Ean8Encoder();
                break;
            case 7:
                encoder = new Ean13Encoder();
                break;
            case 8:
                encoder = new ItfEncoder();
                break;
            case 9:
            // Ordinal 9 and every unlisted ordinal (12, 13 and anything above 15) throw
            // IllegalArgumentException instead of encoding.
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(barcodeFormat)));
            case 10:
                encoder = new Pdf417Encoder();
                break;
            case 11:
                encoder = new QrEncoder();
                break;
            case 14:
                encoder = new UpcAEncoder();
                break;
            case 15:
                encoder = new UpcEEncoder();
                break;
        }
        // i and i2 and the hint map are passed through untouched, and each encoder gives them
        // their meaning.
        return encoder.encode(str, barcodeFormat, i, i2, map);
    }
}
