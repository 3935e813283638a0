/*
 * Places the card tab at (100, 60) inside this group and passes onShow on to it, keeping the
 * MainGame in a public field.
 */
package com.sytalix.vn.dialog.naptien;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.dialog.naptien.tab.TabNapThe;

public class GroupNapTien2 extends Group {
    public MainGame mainGame;
    public TabNapThe tabNapThe;

    public GroupNapTien2(MainGame mainGame) {
        this.mainGame = mainGame;
        tabNapThe = new TabNapThe(this);
        tabNapThe.setPosition(100, 60);
        addActor(tabNapThe);
    }

    public void onShow() {
        tabNapThe.onShow();
    }
}
