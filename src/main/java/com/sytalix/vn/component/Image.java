package com.sytalix.vn.component;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Image extends com.badlogic.gdx.scenes.scene2d.ui.Image {
    public Image(TextureRegion region) {
        super(region);
    }
}
