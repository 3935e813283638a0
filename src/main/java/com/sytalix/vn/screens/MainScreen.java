/*
 * Sets up one stage on an 800 x 480 FitViewport and builds the keyboard, the notice and the card
 * group on it. show routes input to the stage and adds the card group. render clears the screen,
 * then acts and draws. resize keeps the viewport fitted with its camera centred.
 */
package com.sytalix.vn.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.KeyBoard;
import com.sytalix.vn.dialog.DialogThongBao;
import com.sytalix.vn.dialog.naptien.GroupNapTien2;

public class MainScreen extends ScreenAdapter {
    public Stage stage;
    public KeyBoard keyboard;
    public DialogThongBao dialogThongBao;
    public GroupNapTien2 groupNapTien2;

    public MainScreen(MainGame mainGame) {
        // KeyBoard and DialogThongBao read the stage size in their constructors, so both must be
        // built after the stage.
        stage = new Stage(new FitViewport(800, 480));
        keyboard = new KeyBoard(stage);
        dialogThongBao = new DialogThongBao(stage);
        groupNapTien2 = new GroupNapTien2(mainGame);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
        stage.addActor(groupNapTien2);
        groupNapTien2.onShow();
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0.1f, 0.2f, 0.35f, 1);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }
}
