package com.sytalix.vn.actor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import java.util.ArrayList;

public class MyTextField extends TextField {
    public int index;

    public MyTextField(String text, TextFieldStyle style, ArrayList<MyTextField> textFields) {
        // A copy of the style, since each field is coloured on its own.
        super(text, new TextFieldStyle(style));
    }
}
