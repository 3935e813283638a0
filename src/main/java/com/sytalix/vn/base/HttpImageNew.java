/*
 * Fetches a picture over HTTP through libGDX and swaps it into an existing drawable.
 */
package com.sytalix.vn.base;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class HttpImageNew {
    // The picture at url, once fetched, replaces the drawable's region on the render thread.
    public void requestGift(final String url, final TextureRegionDrawable drawable) {
        Pixmap.downloadFromUrl(url, new Pixmap.DownloadPixmapResponseListener() {
            @Override
            public void downloadComplete(Pixmap pixmap) {
                drawable.setRegion(new TextureRegion(new Texture(pixmap)));
                pixmap.dispose();
            }

            @Override
            public void downloadFailed(Throwable t) {
                // A failed download only prints to standard output, and the drawable keeps
                // whatever region it had.
                System.out.println("Lỗi tải ảnh " + url + ": " + t);
            }
        });
    }
}
