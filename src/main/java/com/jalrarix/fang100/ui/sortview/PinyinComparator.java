/*
 * Orders BaseModel items by their first-letter string: equal letters tie, "@" sorts before
 * everything else, "#" after everything else, and any other pair uses String.compareTo.
 */
package com.jalrarix.fang100.ui.sortview;

import com.jalrarix.fang100.ui.view.BaseModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<BaseModel> {

    @Override
    public int compare(BaseModel o1, BaseModel o2) {
        if (o1.getFirstLetter().equals(o2.getFirstLetter())) {
            return 0;
        } else if (o1.getFirstLetter().equals("@") || o2.getFirstLetter().equals("#")) {
            return -1;
        } else if (o1.getFirstLetter().equals("#") || o2.getFirstLetter().equals("@")) {
            return 1;
        } else {
            return o1.getFirstLetter().compareTo(o2.getFirstLetter());
        }
    }

}
