package com.sytalix.vn.component;

public class ClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    // libGDX clicks with its own event; the project's listeners take the project's InputEvent.
    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        InputEvent e = new InputEvent();
        e.setStage(event.getStage());
        e.setTarget(event.getTarget());
        e.setListenerActor(event.getListenerActor());
        clicked(e, x, y);
    }

    public void clicked(InputEvent event, float x, float y) {
    }
}
