/*
 * BLE rule item that adds an order, starting at 0, plus integer and string df values, starting at
 * -1 and empty, to the shared item fields.
 */
package app.scan.model;

/**
 * description: 蓝牙规则基础模型
 *
 */
public class BleItem extends BaseItem {

    private int order = 0;
    private int dfInt = -1;
    private String dfStr = "";

    public BleItem() {
    }

    public int getDfInt() {
        return dfInt;
    }

    public String getDfStr() {
        return dfStr;
    }

    public int getOrder() {
        return order;
    }


    public void setDfInt(int dfInt) {
        this.dfInt = dfInt;
    }

    public void setDfStr(String dfStr) {
        this.dfStr = dfStr;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    // 打印item类型的内容
    @Override
    public String toString() {
        // The log labels read tranfor, oder and len rather than the field names, so search logs
        // for those spellings.
        return "BleItem{" +
            "tranfor='" + transfor + '\'' +
            ", oder=" + order +
            ", dfInt=" + dfInt +
            ", dfStr='" + dfStr + '\'' +
            ", position=" + position +
            ", len=" + length +
            '}';
    }


}
