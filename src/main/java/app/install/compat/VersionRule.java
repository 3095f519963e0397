/*
 * Holds one parsed version constraint: an operator code and a numeric bound that matchesVersion
 * compares against.
 */
package app.install.compat;

class VersionRule {
    /**
     * The operator codes are compared by ==. A new instance's operator is 0, which matches none of
     * them.
     */
    public static int EQUAL = 1;
    public static int LESS_THAN = 2;
    public static int GREATER_THAN = 3;
    public static int NOT_EQUAL = 4;
    private int operator;
    private float value;

    VersionRule() {
    }

    public float getValue() {
        return this.value;
    }

    public int getOperator() {
        return this.operator;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }
}
