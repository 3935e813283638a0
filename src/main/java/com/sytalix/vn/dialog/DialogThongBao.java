/*
 * A full-screen notice: a dark shade, a centred line of text and a close button. onShow sets the
 * text and listener and adds the group to the stage. The close button removes it, then calls that
 * listener, so onShow must run before any close, and each onShow replaces the earlier listener.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;

public class DialogThongBao extends Group {
    private final Stage stage;
    public Label lblThongBao;
    private ChildScrListener listener;

    public DialogThongBao(Stage stage) {
        this.stage = stage;
        setSize(stage.getWidth(), stage.getHeight());
        // a shade over the whole screen, which takes every click until the notice closes
        Image bg = new Image(ResourceManager.shared().white);
        bg.setSize(getWidth(), getHeight());
        bg.setColor(0, 0, 0, 0.7f);
        addActor(bg);
        lblThongBao = new Label("", ResourceManager.shared().lblFontNew18);
        lblThongBao.setAlignment(Align.center);
        // The label band starts at mid-height and is 60 high, so the text sits above the centre
        // while the button is centred 30 below it.
        lblThongBao.setBounds(0, getHeight() / 2, getWidth(), 60);
        addActor(lblThongBao);
        MyButton btnDong = new MyButton("Đóng", ResourceManager.shared().atlasTuanTu.findRegion("btn_nt"), ResourceManager.shared().fonttahoma16, Color.BLACK) {
            @Override
            public void processClicked() {
                DialogThongBao.this.remove();
                listener.onChildScrDismiss();
            }
        };
        btnDong.setPosition(getWidth() / 2, getHeight() / 2 - 30, Align.center);
        addActor(btnDong);
    }

    public void onShow(String text, ChildScrListener listener) {
        this.listener = listener;
        lblThongBao.setText(text);
        stage.addActor(this);
    }
}
