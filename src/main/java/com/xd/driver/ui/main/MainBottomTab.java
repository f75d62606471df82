/*
 * Holds one selected flag per bottom tab for the layout; setKeys(int) clears every flag and sets
 * one, so 2 gives {false,false,true,false}.
 */
package com.xd.driver.ui.main;

public class MainBottomTab {
    boolean[]keys={false,false,false,false};
    public boolean[] getKeys() {
        return keys;
    }

    public void setKeys(boolean[] keys) {
        this.keys = keys;
    }
    public void setKeys(int i) {
        for (int n=0;n<keys.length;n++){
            keys[n]=false;
        }
        keys[i]=true;
    }
}
