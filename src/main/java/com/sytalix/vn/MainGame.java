/*
 * Opens an 800 x 480 desktop window and, once libGDX calls create, builds the single MainScreen
 * and makes it current. The screen is kept in a public field so tests can reach its stage.
 */
package com.sytalix.vn;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.sytalix.vn.screens.MainScreen;

public class MainGame extends Game {
    public MainScreen mainScreen;

    // The desktop launcher.
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Nạp Thẻ");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(new MainGame(), config);
    }

    @Override
    public void create() {
        mainScreen = new MainScreen(this);
        setScreen(mainScreen);
    }
}
