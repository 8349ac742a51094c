/*
 * Holds the child views of one user card. a(View) looks up by id the avatar, nickname, signature
 * and summary texts, badge and online-state icons, sex icon, voice introduction controls and an
 * SVGA say-hi effect, and keeps the item view itself as rootView. Every field stays null until
 * a(View) runs, and an id missing from the inflated layout leaves its field null. Three getters
 * expose the effect view, the signature text and the voice player.
 */
package app.me.relationship;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.alreria.android.R;

import e.b.a.q;

public final class UserCardHolder extends q {

    public ImageView avatarImage;

    public TextView nicknameView;

    public ImageView authIcon;

    public TextView signatureView;

    public ImageView vipIcon;

    public ImageView humanAuthIcon;

    public ImageView sexIconImage;

    public TextView simpleInfoView;

    public ImageView onlineStateView;

    public View voicePlayerView;

    public TextView voiceLengthView;

    public ImageView playStatusIcon;

    public SVGAImageView sayHiEffectView;

    public View rootView;

    @Override public void a(View view) {
        avatarImage = (ImageView) view.findViewById(R.id.avatar);
        nicknameView = (TextView) view.findViewById(R.id.nicknameTextView);
        simpleInfoView = (TextView) view.findViewById(R.id.simpleInfoTextView);
        authIcon = (ImageView) view.findViewById(R.id.authIcon);
        signatureView = (TextView) view.findViewById(R.id.personSignatureTextView);
        sayHiEffectView = (SVGAImageView) view.findViewById(R.id.sayhiToChatSvgaImage);
        rootView = view;
        humanAuthIcon = (ImageView) view.findViewById(R.id.humanAuthIcon);
        vipIcon = (ImageView) view.findViewById(R.id.vipIcon);
        sexIconImage = (ImageView) view.findViewById(R.id.sexIconImage);
        onlineStateView = (ImageView) view.findViewById(R.id.onlineState);
        // The voice introduction container is kept as a plain View, so no cast is needed and any
        // view type fits.
        voicePlayerView = view.findViewById(R.id.voiceIntroduceView);
        playStatusIcon = (ImageView) view.findViewById(R.id.playStatusIcon);
        voiceLengthView = (TextView) view.findViewById(R.id.voiceLengthTextView);
    }

    public final SVGAImageView getSayHiEffectView() {
        return sayHiEffectView;
    }

    public final TextView getSignatureTextView() {
        return signatureView;
    }

    public final View getVoicePlayerView() {
        return voicePlayerView;
    }

}
