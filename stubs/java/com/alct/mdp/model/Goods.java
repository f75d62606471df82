// Stand-in for the MDP freight-report SDK's Goods: one item signed for at delivery.
package com.alct.mdp.model;

public class Goods {
    private String goodsName, unit, itemNo;
    private double quantity, receivedQuantity, damageQuantity;

    public void setGoodsName(String s) {
        goodsName = s;
    }

    public void setUnit(String s) {
        unit = s;
    }

    public void setItemNo(String s) {
        itemNo = s;
    }

    public void setQuantity(double d) {
        quantity = d;
    }

    public void setReceivedQuantity(double d) {
        receivedQuantity = d;
    }

    public void setDamageQuantity(double d) {
        damageQuantity = d;
    }
}
