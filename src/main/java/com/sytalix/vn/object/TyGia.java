/*
 * One rate row filled by name from each list_tygia entry; the card message carries its menhgia.
 */
package com.sytalix.vn.object;

public class TyGia {
    public int menhgia, xu, khuyenmai;
}
