/*
 * Builds, on first call to shared, the one set of atlas, fonts and styles the widgets draw with,
 * from the tuantu atlas and a single DejaVuSans font file. Loading the atlas textures needs a
 * running libGDX application with GL, so shared must not be called before the application has
 * started.
 */
package com.sytalix.vn.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ResourceManager {
    private static ResourceManager instance;
    public TextureAtlas atlasTuanTu;
    public TextureRegion white;
    public BitmapFont fonttahoma16;
    public LabelStyle lblFontNew16, lblFontNew18;
    public TextFieldStyle txtStyleDialogNapThe;
    public Skin skinThanbai;

    public static ResourceManager shared() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    private ResourceManager() {
        atlasTuanTu = new TextureAtlas("tuantu.atlas");
        // This white region is tinted wherever a plain fill is needed: the keyboard and notice
        // backgrounds and the text field parts.
        white = atlasTuanTu.findRegion("white");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("DejaVuSans.ttf"));
        fonttahoma16 = font(generator, 16);
        lblFontNew16 = new LabelStyle(fonttahoma16, Color.WHITE);
        lblFontNew18 = new LabelStyle(font(generator, 18), Color.WHITE);
        TextureRegionDrawable nen = new TextureRegionDrawable(white);
        // Padding of 8 on every side keeps a field's text off the edge of its background.
        nen.setPadding(8, 8, 8, 8);
        // The arguments are, in order: font, text colour, cursor, selection and background. That
        // gives a plain white cursor, a sky-tinted selection and the padded white tinted gray as
        // background. tint returns a new drawable carrying the padding, so nen itself stays
        // untinted.
        txtStyleDialogNapThe = new TextFieldStyle(fonttahoma16, Color.WHITE, new TextureRegionDrawable(white),
                new TextureRegionDrawable(white).tint(Color.SKY), nen.tint(Color.GRAY));
        skinThanbai = new Skin();
        // The skin holds only a bare ScrollPaneStyle under the name default, so a default lookup
        // of that style succeeds without any drawables.
        skinThanbai.add("default", new ScrollPaneStyle());
    }

    /**
     * Each call makes a separate BitmapFont of the given pixel size from the shared generator.
     */
    private static BitmapFont font(FreeTypeFontGenerator generator, int size) {
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        parameter.size = size;
        // each glyph is made when first drawn, Vietnamese ones too
        parameter.incremental = true;
        return generator.generateFont(parameter);
    }
}
