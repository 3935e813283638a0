/*
 * Lazily loads one shared BaseInfo from the bundled baseinfo.json with libGDX Json, giving the
 * player's MainInfo and the TyGia rate rows. It also formats money with dots between thousands.
 */
package com.sytalix.vn.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.sytalix.vn.object.MainInfo;
import com.sytalix.vn.object.TyGia;

import java.util.ArrayList;
import java.util.Locale;

public class BaseInfo {
    private static BaseInfo instance;
    public MainInfo mainInfo;
    public ArrayList<TyGia> list_tygia;

    public static BaseInfo gI() {
        // baseinfo.json stands in for what the game server sends after sign-in.
        if (instance == null) {
            instance = new Json().fromJson(BaseInfo.class, Gdx.files.internal("baseinfo.json"));
        }
        return instance;
    }

    public static String formatMoney(long money) {
        // Locale.US gives commas, which are then swapped for dots: 1234567 becomes 1,234,567, then
        // 1.234.567.
        return String.format(Locale.US, "%,d", money).replace(',', '.');
    }
}
