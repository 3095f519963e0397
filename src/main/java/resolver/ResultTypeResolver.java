package resolver;

import com.alipay.ma.common.result.ResultMaType;
import com.alipay.ma.decode.DecodeResult;

/**
 * Labels a decode result with its code kind: the kind the decoder gave, else from the decoder's
 * type number (1 = 2-D code, taken as QR; 2 = 1-D barcode).
 */
public final class ResultTypeResolver {
    private ResultTypeResolver() {
    }

    public static ResultMaType resolve(DecodeResult result) {
        if (result == null) {
            return null;
        }
        if (result.resultMaType != null) {
            return result.resultMaType;
        }
        if (result.type == 1) {
            return ResultMaType.QR;
        }
        return result.type == 2 ? ResultMaType.BAR : null;
    }
}
