/*
 * Holds a title and an optional drawable for one action entry, given either directly or loaded
 * from the Context's resources by id.
 */
package com.jalrarix.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {

    public ActionItem( Drawable drawable, String title) {
        this.mDrawable = drawable;
        this.mTitle = title;
    }

    public ActionItem(Context context, int title_id, int image_id) {
        this.mTitle = (String) context.getResources().getText(title_id);
        this.mDrawable = context.getResources().getDrawable(image_id);
    }

    /**
     * Only the title is set, so mDrawable stays null and users of this item must handle a missing
     * image.
     */
    public ActionItem(Context context, String title) {
        this.mTitle = title;
    }

    public ActionItem(Context context, String title, int image_id) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(image_id);
    }

    public String mTitle;
    public Drawable mDrawable;

}
