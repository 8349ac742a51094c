package app.pay.errors;

import core.error.ApiError;

/** No payment screen is registered for the pay type of a purchase. */
public final class UnsupportedPayTypeException extends ApiError {
    public final String payType;
    public final String paymentSn;
    public final String productSn;

    public UnsupportedPayTypeException(String payType, String paymentSn, String productSn) {
        super("Unsupported pay type " + payType + " (payment " + paymentSn + ", product " + productSn + ")");
        this.payType = payType;
        this.paymentSn = paymentSn;
        this.productSn = productSn;
    }
}
