package com.renrivik.rerurneeapp.bean;

/**
 * One row of the customer-service page: type 1 a question the user asks, type 2 the answer.
 */
public class KefuBean {

    public int type;
    public String question;
    public String answer;

    public KefuBean(int type, String question, String answer) {
        this.type = type;
        this.question = question;
        this.answer = answer;
    }
}
