/*
 * Callback that the notice dialog and the keyboard call after each removes itself from the stage.
 */
package com.sytalix.vn.controller;

public interface ChildScrListener {
    void onChildScrDismiss();
}
