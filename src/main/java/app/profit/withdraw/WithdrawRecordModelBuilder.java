/*
 * Chainable setters that WithdrawRecordEpoxyModel implements; each method returns the builder for
 * the next call.
 */
package app.profit.withdraw;

public interface WithdrawRecordModelBuilder {
    WithdrawRecordModelBuilder costIntegral(String str);

    WithdrawRecordModelBuilder id(Number... numberArr);

    WithdrawRecordModelBuilder leftIntegral(String str);

    WithdrawRecordModelBuilder time(String str);

    WithdrawRecordModelBuilder title(String str);
}
