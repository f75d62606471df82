/*
 * Switches a container between preset fragments and keeps each one alive, so its state survives
 * tab changes.
 */
package com.xd.driver.util.view;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one of the fragments in the container: each is added the first time it is shown and
 * hidden, not removed, when another is.
 */
public class BottomTabUtil {
    private final FragmentActivity act;
    private final int containerId;
    private final BaseFragment[] fragments;
    /**
     * -1 until the first switchTab, so nothing is hidden then.
     */
    private int current = -1;

    public BottomTabUtil(FragmentActivity act, int containerId, BaseFragment[] fragments) {
        this.act = act;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public void switchTab(int i) {
        FragmentTransaction t = act.getSupportFragmentManager().beginTransaction();
        // Choosing the shown tab again leaves it in place and only shows it again.
        if (current >= 0 && current != i) t.hide(fragments[current]);
        if (fragments[i].isAdded()) t.show(fragments[i]);
        else t.add(containerId, fragments[i]);
        // commitNow applies the change at once, so isAdded is already true on the next call.
        t.commitNow();
        current = i;
    }
}
