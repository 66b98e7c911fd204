package com.renrivik.rerurneeapp.bean;

/**
 * A payment way offered in "index/notify" data.pay_type: id 1 Google Play, 2 Paymentwall.
 */
public class PayType {

    private int id;
    /**
     * Sent back as "pay_type" when the order is made.
     */
    private String type;
    private String name;
    /**
     * The row picked in the payment dialog; kept here only.
     */
    private boolean selected;

    public PayType(int id, String type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "PayType{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                '}';
    }
}
