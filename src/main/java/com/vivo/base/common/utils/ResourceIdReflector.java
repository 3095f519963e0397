/*
 * Reads integer resource ids and dimensions from internal R classes by reflection: ids from an
 * instance field of a newly created object, dimensions from a static field.
 */
package com.vivo.base.common.utils;

public abstract class ResourceIdReflector {
    public static int getVivoIdValue(String idStr) {
        return getIntField("com.vivo.internal.R$id", idStr);
    }

    private static int getIntField(String className, String field) {
        // 0 is returned when the class cannot be instantiated or the field is missing or not an
        // Integer.
        int intField = 0;
        try {
            intField = (Integer) ReflectUtils.getFieldValue(ReflectUtils.newInstance(className), field);
        } catch (Exception e) {
            VTouchLog.errorWithThrowable("ReflectHelper", "[getField]", e);
        }
        return intField;
    }

    public static int getInternalDimen(String field) {
        try {
            Class<?> clz = ReflectUtils.loadClass("com.android.internal.R$dimen");
            Object obj = ReflectUtils.getStaticFieldValue(clz, field);
            // -1 marks both a failed lookup and a non-Integer field value.
            return obj instanceof Integer ? (Integer) obj : -1;
        } catch (Exception e) {
            VTouchLog.verbose("ReflectHelper", "AndroidDimen getInternalDimens ex:" + e.getMessage());
        }
        return -1;
    }
}
