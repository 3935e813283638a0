/*
 * Draws an on-screen keyboard, 240 units high and as wide as the stage, whose keys type into the
 * MyTextField set last. A caller adds it with onAddKeyBoard, then calls onShow to label the action
 * key and lift the form group clear of it, and onSetTextField to pick the field. The action key
 * either closes the keyboard and restores the group's Y, or moves to the next field in index
 * order.
 */
package com.sytalix.vn.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;

import java.util.ArrayList;

public class KeyBoard extends Group {
    private final Stage stage;
    private final Label lblTitle;
    private final MyButton btnAction;
    private MyTextField textField;
    private ArrayList<MyTextField> textFields;
    private ChildScrListener listener;
    private boolean closeOnAction;
    /**
     * Non-null while a group is lifted. It guards against lifting twice, so a second onShow while
     * the keyboard is open keeps the first saved Y.
     */
    private Group liftedGroup;
    private float liftedGroupY;

    public KeyBoard(Stage stage) {
        this.stage = stage;
        setSize(stage.getWidth(), 240);
        Image bg = new Image(ResourceManager.shared().white);
        bg.setSize(getWidth(), getHeight());
        bg.setColor(Color.DARK_GRAY);
        addActor(bg);
        lblTitle = new Label("", ResourceManager.shared().lblFontNew18);
        lblTitle.setPosition(10, 204);
        addActor(lblTitle);
        String[] rows = {"1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
        for (int row = 0; row < rows.length; row++) {
            for (int col = 0; col < rows[row].length(); col++) {
                // Each key's name is its one-character text, which onKey later appends.
                addKey(rows[row].substring(col, col + 1), row, col, 1);
            }
        }
        // The delete key takes row 2, column 9, the free slot after that row's nine letters.
        addKey("Xóa", 2, 9, 1);
        // The action key spans three key widths from column 7, filling the rest of the bottom row;
        // onShow sets its label.
        btnAction = addKey("", 3, 7, 3);
    }

    // keys of 80 x 48, ten to a row
    private MyButton addKey(String text, int row, int col, int width) {
        MyButton key = new MyButton(text, ResourceManager.shared().atlasTuanTu.findRegion("btn_nt"), ResourceManager.shared().fonttahoma16, Color.BLACK) {
            @Override
            public void processClicked() {
                onKey(this);
            }
        };
        // Row 0 is at the top: it gives y = 3 * 48 + 2 = 146 and row 3 gives y = 2, so all rows
        // fit under the title at 204. The 2-unit inset and 4-unit shrink leave a 4-unit gap
        // between keys.
        key.setBounds(col * 80 + 2, (3 - row) * 48 + 2, width * 80 - 4, 44);
        addActor(key);
        return key;
    }

    public void onAddKeyBoard() {
        stage.addActor(this);
    }

    public void onSetTextField(MyTextField textField, boolean focus, String title) {
        this.textField = textField;
        lblTitle.setText(title);
        stage.setKeyboardFocus(textField);
    }

    // The action key closes the keyboard or moves on to the next field. Every caller asks to lift the group.
    public void onShow(String actionKey, boolean closeOnAction, Group group, boolean lift, ChildScrListener listener, ArrayList<MyTextField> textFields) {
        btnAction.label.setText(actionKey);
        this.closeOnAction = closeOnAction;
        this.listener = listener;
        this.textFields = textFields;
        if (liftedGroup == null) {
            liftedGroup = group;
            liftedGroupY = group.getY();
            // Raises the group only as far as needed for its stage-space origin to sit 5 above the
            // keyboard's top. With the keyboard at y 0 (top 240), a group whose origin is at stage
            // y 155 moves up 240 + 5 - 155 = 90. A group already that high stays put.
            group.setY(liftedGroupY + Math.max(0, getTop() + 5 - group.localToStageCoordinates(new Vector2()).y));
        }
    }

    private void onKey(MyButton key) {
        String text = textField.getText();
        if (key == btnAction && closeOnAction) {
            remove();
            // The Y is restored before liftedGroup is cleared, so the next onShow can lift again.
            liftedGroup.setY(liftedGroupY);
            liftedGroup = null;
            listener.onChildScrDismiss();
        } else if (key == btnAction) {
            // Wraps past the last field to the first: with two fields, index 1 gives (1 + 1) % 2 =
            // 0. Each field's index must match its place in the list.
            MyTextField next = textFields.get((textField.index + 1) % textFields.size());
            onSetTextField(next, true, next.getMessageText());
        } else if (key.getName().equals("Xóa")) {
            // Delete on an empty field does nothing instead of taking a substring of length -1.
            if (!text.isEmpty()) {
                textField.setText(text.substring(0, text.length() - 1));
            }
        } else {
            textField.appendText(key.getName());
        }
    }
}
