/*
 * Wi-Fi rule item adding integer and string df values, defaulting to -1 and empty, to the shared
 * item fields.
 */
package app.scan.model;

/**
 * description: wifi字段识别规则模型
 *
 */
public class WifiItem extends BaseItem {

    private int dfInt = -1;
    private String dfStr = "";

    public int getDfInt() {
        return dfInt;
    }

    public String getDfStr() {
        return dfStr;
    }

    public void setDfInt(int dfInt) {
        this.dfInt = dfInt;
    }

    public void setDfStr(String dfStr) {
        this.dfStr = dfStr;
    }

    // 打印item类型的内容
    @Override
    public String toString() {
        // dfInt is left out of this output; only dfStr, transfor, position and length appear.
        return "WifiItem{" +
            "dfStr='" + dfStr + '\'' +
            ", tranfor='" + transfor + '\'' +
            ", position=" + position +
            ", len=" + length +
            '}';
    }

}
