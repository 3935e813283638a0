package com.sytalix.vn.component;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ScrollPane extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane {
    public ScrollPane(Actor widget, Skin skin) {
        super(widget, skin);
    }
}
