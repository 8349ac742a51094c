/*
 * Holds the six views of a voice-friend row, each as a ReadOnlyProperty made by bindView for one
 * layout id, plus a table of property references that readers pass to getValue.
 * VoiceFriendModelBase reads every view by table index, so the table order is what links each
 * field to its reference.
 */
package app.home.voicefriend;

import com.alreria.android.R;

import app.base.epoxy.BaseEpoxyHolder;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import app.outline.Outlines;

public final class VoiceFriendHolder extends BaseEpoxyHolder {
      /**
       * The order must stay itemView, itemBg, avatarImage, nicknameText, simpleInfoText,
       * voiceCallBtn: VoiceFriendModelBase pairs viewProperties[0] to [5] with those fields, and
       * reordering would hand a getter another field's property.
       */
      public static final KProperty[] viewProperties = {
              Outlines.propertyReference(VoiceFriendHolder.class, "itemView", "getItemView()Landroid/view/View;", 0),
              Outlines.propertyReference(VoiceFriendHolder.class, "itemBg", "getItemBg()Landroid/widget/ImageView;", 0),
              Outlines.propertyReference(VoiceFriendHolder.class, "avatarImage", "getAvatarImage()Landroid/widget/ImageView;", 0),
              Outlines.propertyReference(VoiceFriendHolder.class, "nicknameText", "getNicknameText()Landroid/widget/TextView;", 0),
              Outlines.propertyReference(VoiceFriendHolder.class, "simpleInfoText", "getSimpleInfoText()Landroid/widget/TextView;", 0),
              Outlines.propertyReference(VoiceFriendHolder.class, "voiceCallBtn", "getVoiceCallBtn()Landroid/widget/ImageView;", 0)};

      public final ReadOnlyProperty itemView = bindView(R.id.voice_itemRoot);

      public final ReadOnlyProperty itemBg = bindView(R.id.voice_bgIv);

      public final ReadOnlyProperty avatarImage = bindView(R.id.voice_headIv);

      public final ReadOnlyProperty nicknameText = bindView(R.id.voice_nicknameTv);

      public final ReadOnlyProperty simpleInfoText = bindView(R.id.voice_simpleInfoTv);

      public final ReadOnlyProperty voiceCallBtn = bindView(R.id.voice_callTv);

    public VoiceFriendHolder() {
    }


}
