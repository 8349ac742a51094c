package app.pay.errors;

import core.error.ApiError;

/** A purchase was asked for without a needed payment parameter (the payment channel's sn). */
public final class PaymentParamException extends ApiError {

    public PaymentParamException(String message) {
        super(message);
    }
}
