// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity: the movie parameters (frame rate, frame count, view box) the SVGAParser stand-in reads, no sprites.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int fps;
    private final int frames;
    private final float width;
    private final float height;

    public SVGAVideoEntity(int fps, int frames, float width, float height) {
        this.fps = fps;
        this.frames = frames;
        this.width = width;
        this.height = height;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
