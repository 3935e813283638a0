/*
 * The player's nick, filled by libGDX Json from baseinfo.json through BaseInfo.
 */
package com.sytalix.vn.object;

public class MainInfo {
    public String nick;
}
