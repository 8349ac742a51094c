// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGACallback: what the SVGAImageView stand-in reports while it plays.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
