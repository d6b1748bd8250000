package com.selmevia.xintoutiao.ui.monery;

/**
 * Child row of a MoneyGroupBean. type is the server's done-count (empty means not done yet); kind
 * 0 is the first-time section and 1 the daily one; position is the row within its section.
 */
public class MoneyChildBean {
    private String content;
    private String type;
    private int kind;
    private int position;

    MoneyChildBean(String content, String type, int kind, int position) {
        this.content = content;
        this.type = type;
        this.kind = kind;
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public int getKind() {
        return kind;
    }

    public int getPosition() {
        return position;
    }
}
