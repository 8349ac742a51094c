package app.pay.coins.provider;

import kotlin.jvm.internal.Intrinsics;

import lib.core.im.chat.ChatViewModel;

public final class CoinsViewModelFactory implements lib.core.screen.ScreenFactory {
    public final ChatViewModel viewModel;

    public CoinsViewModelFactory(ChatViewModel chatViewModel) {
        Intrinsics.checkNotNullParameter(chatViewModel, "imViewModel");
        this.viewModel = chatViewModel;
    }

    @Override
    public lib.core.screen.Screen create() {
        // Each call builds a new H5Pay, and every instance shares the view model passed in.
        return new H5Pay(this.viewModel);
    }
}
