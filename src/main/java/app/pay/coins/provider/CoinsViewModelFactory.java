/*
 * ScreenFactory that returns a new H5Pay built from the stored IMViewModel on each create call; a
 * null view model is rejected in the constructor.
 */
package app.pay.coins.provider;

import kotlin.jvm.internal.Intrinsics;

import sdk.kit.im.host.IMViewModel;

public final class CoinsViewModelFactory implements app.payment.ScreenFactory {
    public final IMViewModel viewModel;

    public CoinsViewModelFactory(IMViewModel chatViewModel) {
        Intrinsics.checkNotNullParameter(chatViewModel, "imViewModel");
        this.viewModel = chatViewModel;
    }

    @Override
    public app.payment.Screen create() {
        return new H5Pay(this.viewModel);
    }
}
