/*
 * Pairs a Function with its optional FunctionCallback as one entry of the fragment's button list.
 */
package app.menu;

import com.vivo.base.component.function.Function;

class FunctionItem {
    public FunctionItem(Function function, FunctionCallback callback) {
        this.function = function;
        this.callback = callback;
    }

    /**
     * Equal when both hold the same Function instance and equal callbacks, with two null callbacks
     * counting as equal; addFunction's duplicate check relies on this.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FunctionItem)) {
            return false;
        }
        FunctionItem other = (FunctionItem) obj;

        if (this.function != other.function) {
            return false;
        }
        if (this.callback != null) {
            return this.callback.equals(other.callback);
        } else {
            return other.callback == null;
        }
    }

    public Function function;

    public FunctionCallback callback;
}
