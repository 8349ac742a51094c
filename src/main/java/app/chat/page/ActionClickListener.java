/*
 * Click handler for name-card bubbles. kind picks the action, builder is the ChatMessageBuilder
 * that holds the callbacks, and message is the tapped message. invoke reads the callback from the
 * builder at click time and passes it the message sender; if that callback is null, nothing
 * happens.
 */
package app.chat.page;

import android.view.View;

import app.chat.list.MessageModelBuilder;
import app.chat.message.MessageUtilsKt;
import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionClickListener extends Lambda<Unit> implements Function1<View, Unit> {
  public final int kind;
  public final Object builder;
  public final Object message;

  @Override
  public final Unit invoke(View view) {
    // addNameCardModel uses kind 0 for the avatar, which calls getOnUserClick with the builder's
    // context and the sender. It uses kind 1 for the card, which calls getOnNameCardClick with the
    // sender only.
    switch (this.kind) {
      case 0:
        MessageModelBuilder chatBuilder = (ChatMessageBuilder) this.builder;
        Function2 onAvatarClick = chatBuilder.getOnUserClick();
        if (onAvatarClick != null) {
          onAvatarClick.invoke(chatBuilder.getContext(), MessageUtilsKt.getFromUser((Message) this.message));
        }
        return Unit.INSTANCE;
      case 1:
        Function1 nameCardClick = ((ChatMessageBuilder) this.builder).getOnNameCardClick();
        if (nameCardClick != null) {
          nameCardClick.invoke(MessageUtilsKt.getFromUser((Message) this.message));
        }
        return Unit.INSTANCE;
      default:
        throw null;
    }
  }

  public ActionClickListener(int kind, Object builder, Object message) {
    // The 1 passed to the Kotlin Lambda base is the arity: invoke takes a single View.
    super(1);
    this.kind = kind;
    this.builder = builder;
    this.message = message;
  }
}
