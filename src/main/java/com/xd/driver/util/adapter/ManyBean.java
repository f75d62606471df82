/*
 * Pairs a row's data object, fixed at construction, with the layout resource id that AdapterAlls
 * inflates and uses as its view type.
 */
package com.xd.driver.util.adapter;

/**
 * One row of AdapterAlls: its data and the layout it is shown with.
 */
public class ManyBean {
    private final Object data;
    private final int layout;

    public ManyBean(Object data, int layout) {
        this.data = data;
        this.layout = layout;
    }

    public Object getData() {
        return data;
    }

    public int getLayout() {
        return layout;
    }
}
