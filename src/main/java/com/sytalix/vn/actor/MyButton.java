/*
 * A scene2d Button drawn from one texture region; each click is routed to the subclass's
 * processClicked. The text constructor adds a label and names the button after its text, so
 * findActor(text) can locate it, and sizes it to its preferred size. The region-name constructor
 * leaves label null. The getters and setter reach the up and disabled drawables of the button's
 * style.
 */
package com.sytalix.vn.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.controller.ResourceManager;

public abstract class MyButton extends Button {
    public Label label;

    public MyButton(String regionName) {
        this(ResourceManager.shared().atlasTuanTu.findRegion(regionName));
    }

    public MyButton(String text, TextureRegion region, BitmapFont font, Color color) {
        this(region);
        label = new Label(text, new Label.LabelStyle(font, color));
        add(label);
        setName(text);
        setSize(getPrefWidth(), getPrefHeight());
    }

    private MyButton(TextureRegion region) {
        super(new TextureRegionDrawable(region));
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                processClicked();
            }
        });
    }

    public abstract void processClicked();

    public TextureRegionDrawable getImage() {
        return (TextureRegionDrawable) getStyle().up;
    }

    public TextureRegionDrawable getImageDisable() {
        return (TextureRegionDrawable) getStyle().disabled;
    }

    public void setImgDisable(TextureRegionDrawable imgDisable) {
        getStyle().disabled = imgDisable;
    }

    public void setDisabled(boolean disabled, boolean touchable) {
        setDisabled(disabled);
        // The click listener added here does not check isDisabled, so only touchable decides
        // whether a disabled button still runs processClicked.
        setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
    }
}
