/*
 * Shared position, length and transfor settings for the BLE and Wi-Fi rule items; position and
 * length stay at -1 and transfor empty until a setter runs.
 */
package app.scan.model;

/**
 * description: ble、wifi规则基础项
 *
 */
public abstract class BaseItem {

    protected int length = -1;
    protected int position = -1;
    protected String transfor;

    public BaseItem() {
        transfor = "";
    }


    public int getLength() {
        return length;
    }

    public int getPosition() {
        return position;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTransfor(String transfor) {
        this.transfor = transfor;
    }
}
